package analytics

/**
 * Whether analytics events may be sent. Provided through ServiceLoader
 * (META-INF/services/analytics.AnalyticsService); when none loads, no event is sent.
 */
interface AnalyticsService {

    fun isEnabled(): Boolean
}
