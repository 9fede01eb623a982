/*
 * Builds the app's web page addresses once, at class load, by joining fixed relative paths to a
 * single base prefix. The prefix depends on whether d.b_4 is set. All ten constants share that one
 * prefix, so they always point at the same host.
 */
package app.webdata;

import com.bumptech.glide.d;

public abstract class WebUrls {
  public static final String USER_AGREEMENT;
  public static final String PRIVACY_POLICY;
  public static final String SDK_AGREEMENT;
  public static final String CHILDREN_AGREEMENT;
  public static final String USER_MESSAGE_AGREEMENT;
  public static final String BOOK_NOTE_AGREEMENT;
  public static final String BUSINESS_AGREEMENT;
  public static final String CUSTOM_TOUR;
  public static final String CUSTOM_TOUR_DETAILS;
  public static final String ARTICLE_LIST;

  static {
    String baseUrl = "";
    // When d.b_4 is null the prefix stays empty, so PRIVACY_POLICY, for example, is just
    // agreements/protect. The check runs only once, during class initialization.
    if (d.b_4 != null) {
      baseUrl = "https://webapp.example/";
    }

    USER_AGREEMENT = baseUrl.concat("agreements/user");
    PRIVACY_POLICY = baseUrl.concat("agreements/protect");
    SDK_AGREEMENT = baseUrl.concat("agreements/sdk");
    CHILDREN_AGREEMENT = baseUrl.concat("agreements/children");
    USER_MESSAGE_AGREEMENT = baseUrl.concat("agreements/userMessage");
    BOOK_NOTE_AGREEMENT = baseUrl.concat("agreements/bookNoteInfo");
    BUSINESS_AGREEMENT = baseUrl.concat("agreements/business");
    CUSTOM_TOUR = baseUrl.concat("customTour");
    // This one ends with orderId= and no value, so an id has to be appended to form a complete
    // query.
    CUSTOM_TOUR_DETAILS = baseUrl.concat("customTour/details?orderId=");
    ARTICLE_LIST = baseUrl.concat("article/list");
  }
}
