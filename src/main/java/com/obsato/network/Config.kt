/*
 * Holds constants for the network layer: the success code that response codes are compared with,
 * negative codes for local encryption and security-check failures, a clientInfo key name, and two
 * RSA public keys, one named for release.
 */
package com.obsato.network

object Config {

    /**
     * Negative values cannot clash with SUCCESS.
     */
    const val AES_ENCRYPTION_FAILURE = -60

    const val RSA_ENCRYPTION_FAILURE = -61

    /**
     * uploadImages treats any response code other than this one as an error.
     */
    const val SUCCESS = 200

    //安全
    const val ERROR_RESPONSE_CODE_CHECK_SEC_VER = -40
    const val ERROR_RESPONSE_CODE_CHECK_REQ_DATA = -41

    const val CLIENT_INFO = "clientInfo"

    const val RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAky9yM4pgs4Okw4e5yzkG8oKhKcWX7L6tzR0QviiZFJ95A0iCu8tn7G9QwrE078uEwxinIZQ6pqBbmzrUsyBKEYnaJEuIjoOLRDt1Qgo8I8dPeaGznH0NTt+c+Oa0Z2zDqVvb98RUXIM5nvzMl9uQjrf8rUkX25ypbVNWDNGsvVELXDqUg7vTpF/E/4MX3si6TOk3x2ak7mi0b7dqN7TTl6v1JZJF96khB+2+r6gBslOF0WaPiCDTi869fPuGW6myWirG8KACJjC/Ma/CwW4Jqg26ngW9YPBwx/MfBIbyGZLFN19Ibb2TCQcRWYbP7m0Y6iLFo6QhUzx+2mY9JlSXmQIDAQAB"

    const val RSA_PUBLIC_KEY_RELEASE = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoLPLJIHtKp3g5Y8UtUHIVdZB5a/uY6VakvNzE31v+6ITJ2TAq5dF7PuqXQelK1EMVGiUgQBe6rxANWAeUMBtvMNsYCv8gbTgZpmJNJoH0dxL/fbL4rPN+CijBUZoTn2vVY3Y/P4epJRfYkUDfyw+dmo/ckfrYSoHrAtUPqMl1HnFWwUfHWBNwc2eVq2FvsN9wZ3FUlqhtQ+H/973CUpa6aL1HFmo5YE3c1Ex8N3NFv5eHj9Aqw7qXUfZlbFr+5wde7bgHcTvyX84gfClPe7QaPTs+rKTUrURtn00OO6fNHY91TqBoBndy7Qm3Shbv/u0riixaaXfGNUs3a4lpXmSjwIDAQAB"
}
