/*
 * Holds a flat set of String constants that serve as keys or marker values, with no methods and no
 * state beyond the static fields. The first group is built by joining PREFIX, a dot and a suffix,
 * so each of those values starts with "StringTags."; later groups are bare literals without that
 * namespace. The final fields are compile-time constant expressions, so the Java compiler copies
 * their text into any class that references them, and a change to PREFIX or a literal only reaches
 * classes that are recompiled. The four fields not declared final are the exception: they are read
 * at run time and can be reassigned by any code.
 */
package com.alravik.android.utils;

/**
 * Holds only static fields. The class keeps the implicit public constructor, and an instance would
 * carry no state of its own.
 */
public class StringTags {
    /**
     * Namespace for the keys below that concatenate it; with the added dot, REQUEST becomes
     * "StringTags.REQUEST_TYPE_KEY". Literals written without it further down do not share the
     * namespace, so TOPIC is "StringTags.TOPIC" while TOPIC_ID is just "TOPIC_ID".
     */
    public static final String PREFIX = "StringTags";

    /**
     * The field name and the value suffix differ here: the value ends in REQUEST_TYPE_KEY. Code
     * matching a key must use this constant rather than rebuild the string from the field name.
     */
    public static final String REQUEST = PREFIX + ".REQUEST_TYPE_KEY";
    public static final String ARTICLE_ID = PREFIX + ".ARTICLE_ID_KEY";
    public static final String SCROLL_INDEX = PREFIX + ".SCROLL_INDEX";
    public static final String SCROLL_INDEX_POSITION = PREFIX + ".SCROLL_INDEX_POSITION";
    public static final String IMAGE_TYPE = PREFIX + ".IMAGE_TYPE";
    public static final String IMAGE_URL = PREFIX + ".IMAGE_URL";
    public static final String WIDTH = PREFIX + ".WIDTH";
    public static final String HEIGHT = PREFIX + ".HEIGHT";
    public static final String CANCEL_REQUEST = PREFIX + ".CANCEL_REQUEST";
    public static final String KILL_REQUEST = PREFIX + ".KILL_REQUEST";
    public static final String VIDEO_ID = PREFIX + ".VIDEO_ID";
    public static final String VIDEO_URL = PREFIX + ".VIDEO_URL";
    public static final String GALLERY = PREFIX + ".GALLERY";
    public static final String GALLERY_ID = PREFIX + ".GALLERY_ID";
    public static final String POSITION_INDEX = PREFIX + ".POSITION_INDEX";
    public static final String URL = PREFIX + ".URL";
    public static final String SUB_POSITION_INDEX = PREFIX + ".SUB_POSITION_INDEX";
    public static final String MEDIA_COLLECTIONS = PREFIX + ".MEDIA_COLLECTIONS";
    public static final String TWITTER_ONLY = PREFIX + ".TWITTER_ONLY";
    public static final String TEXT_SHOWING = PREFIX + ".TEXT_SHOWING";
    public static final String IMAGE_RESIZE_TYPE = PREFIX + ".IMAGE_RESIZE_TYPE";
    public static final String ORIGIN_ACTIVITY = PREFIX + ".ORIGIN_ACTIVITY";
    public static final String MODULE = PREFIX + ".MODULE";
    public static final String TITLE = PREFIX + ".TITLE";
    public static final String GENERIC_INT = PREFIX + ".GENERIC_INT";
    public static final String NAV_ITEM_TYPE = PREFIX + ".NAV_ITEM_TYPE";
    /**
     * Unlike its neighbours, this key does not use PREFIX, so its value is exactly
     * "NAV_ITEM_DISPLAY_NAME". Adding PREFIX would change the string that any reader of this key
     * matches against.
     */
    public static final String NAV_ITEM_NAME = "NAV_ITEM_DISPLAY_NAME";
    public static final String NAV_ITEM_IDENTIFIER = PREFIX + ".NAV_ITEM_IDENTIFIER";
    public static final String SECTION = PREFIX + ".SECTION";
    public static final String DIALOG_FRAGMENT = PREFIX + ".DIALOG_FRAGMENT";
    public static final String NAVIGATION_FRAGMENT = PREFIX + ".NAVIGATION_FRAGMENT";
    public static final String ENLARGED_PHOTO_FRAGMENT = PREFIX + ".ENLARGED_PHOTO_FRAGMENT";
    public static final String AD_POSITIONS = PREFIX + ".AD_POSITIONS";
    public static final String BYLINE = PREFIX + ".BYLINE";
    public static final String CAPTION = PREFIX + ".CAPTION";
    public static final String PREFERENCES = PREFIX + ".PREFERENCES";
    public static final String SEARCH_RESULTS = PREFIX + ".SEARCH_RESULTS";
    public static final String LOCATION = PREFIX + ".LOCATION";
    public static final String ERROR_TOO_MANY_LOCATIONS = PREFIX + ".ERROR_TOO_MANY_LOCATIONS";
    public static final String CACHED_WEATHER = PREFIX + ".CACHED_WEATHER";
    public static final String SNAPSHOT = PREFIX + ".SNAPSHOT";
    public static final String VOTINGRESPONSE = PREFIX + ".VOTINGRESPONSE";
    public static final String INLOADINGSTATE = PREFIX + ".INLOADINGSTATE";
    public static final String SECTIONSERIALIZED = PREFIX + ".SECTIONSERIALIZED";
    public static final String QUICKQUESTION = PREFIX + ".QUICKQUESTION";
    public static final String FROM_INITIAL_LAUNCH = PREFIX + ".FROM_INITIAL_LAUNCH";
    public static final String STORY_ORIGINATION_SECTION = PREFIX + ".STORY_ORIGINATION_SECTION";
    public static final String BREAKING_NEWS_DISMISSED = PREFIX + ".BREAKING_NEWS_DISMISSED";
    public static final String IS_BREAKING_NEWS = PREFIX + ".IS_BREAKING_NEWS";
    public static final String LATEST_BREAKING_NEWS_ID = PREFIX + ".LATEST_BREAKING_NEWS_ID";
    public static final String FROM_WIDGET_STORY = PREFIX + ".FROM_WIDGET_STORY";
    public static final String CST = PREFIX + ".CST";
    public static final String TOPIC = PREFIX + ".TOPIC";
    public static final String SAME_ACTIVITY = PREFIX + ".SAME_ACTIVITY";
    public static final String GALLERY_IMAGE_ID = PREFIX + ".GALLERY_IMAGE_ID";
    public static final String GALLERY_DISPLAY_STATE = PREFIX + ".GALLERY_DISPLAY_STATE";
    /**
     * The value suffix is SOME_DOWNLOADS_FAILED, not the field name, which gives
     * "StringTags.SOME_DOWNLOADS_FAILED".
     */
    public static final String DOWNLOAD_FAILURES = PREFIX + ".SOME_DOWNLOADS_FAILED";
    public static final String GALLERY_ORIGINATION_SECTION = PREFIX + ".GALLERY_ORIGINATION_SECTION";
    public static final String GALLERY_SSTS = PREFIX + ".GALLERY_SSTS";
    public static final String MAIN_GALLERY = PREFIX + ".MAIN_GALLERY";
    public static final String CONTENT_TYPE = PREFIX + ".CONTENT_TYPE";
    public static final String ARTICLE_TEXT_SIZE = PREFIX + ".ARTICLE_TEXT_SIZE";
    public static final String ALERT_ID = PREFIX + ".ALERT_ID";
    public static final String ALERT_DESCRIPTION = PREFIX + ".ALERT_DESCRIPTION";
    public static final String ALERT_TOPIC_TAG = PREFIX + ".ALERT_TOPIC_TAG";
    public static final String ALERT_TOPIC_DISPLAY_NAME = PREFIX + ".ALERT_TOPIC_DISPLAY_NAME";
    public static final String ALERT_MY_TOPICS_TAG = PREFIX + ".ALERT_MY_TOPICS_TAG";
    public static final String ALERT_MANAGE_TOPICS_TAG = PREFIX + ".ALERT_MANAGE_TOPICS_TAG";
    public static final String ALERT_CANCEL = PREFIX + ".ALERT_CANCEL";
    public static final String ALERT_NOTIFICATION_ID = PREFIX + ".ALERT_NOTIFICATION_ID";
    public static final String ALERT_IS_TOPICS_TYPE = PREFIX + ".ALERT_IS_TOPICS_TYPE";
    public static final String ALERT_CATEGORY = PREFIX + ".ALERT_CATEGORY";
    public static final String ALERT_SEGMENT = PREFIX + ".ALERT_SEGMENT";
    public static final String ASSOCIATED_URL = PREFIX + ".ASSOCIATED_URL";
    public static final String ALERT_ACTION = PREFIX + ".ALERT_ACTION";
    public static final String ALERT_TARGET_INTENT = PREFIX + ".ALERT_TARGET_INTENT";
    public static final String ALERT_UA_BUNDLE = PREFIX + ".ALERT_UA_BUNDLE";
    public static final String ALERT_ACTION_IS_DELETE = PREFIX + ".ALERT_ACTION_IS_DELETE";
    public static final String ALERT_EVENT_IS_ACTION = PREFIX + ".ALERT_EVENT_IS_ACTION";
    public static final String ALERT_WEEKDAYS = PREFIX + ".ALERT_WEEKDAYS";
    public static final String ALERT_TITLE = PREFIX + ".ALERT_TITLE";
    public static final String ALERT_BODY = PREFIX + ".ALERT_BODY";
    public static final String ALERT_SUBSCRIBER_ONLY = PREFIX + ".ALERT_SUBSCRIBER_ONLY";
    public static final String VIDEO_PLAYLIST_ID = PREFIX + ".VIDEO_PLAYLIST_ID";
    public static final String VIDEO_POSITION = PREFIX + ".VIDEO_POSITION";
    public static final String VIDEOPLAYLIST_SCROLL_POSITION = PREFIX + ".VIDEOPLAYLIST_SCROLL_POSITION";
    public static final String FRAGMENT_PLAYLIST_DETAILS = PREFIX + ".FRAGMENT_PLAYLIST_DETAILS";
    public static final String VIDEO_PLAYLIST_SHARE = PREFIX + ".VIDEO_PLAYLIST_SHARE";
    public static final String USER_INVOKED = PREFIX + ".USER_INVOKED";
    public static final String FORCED_TO_PORTRAIT = PREFIX + ".FORCED_TO_PORTRAIT";
    public static final String DEEP_LINK = PREFIX + ".DEEP_LINK";
    public static final String DEEP_LINK_TITLE = PREFIX + ".DEEP_LINK_TITLE";
    public static final String DEEP_LINK_QUERY= PREFIX + ".DEEP_LINK_QUERY";
    public static final String FROM_FRONT = PREFIX + ".FROM_FRONT";
    public static final String SHARE_FROM = PREFIX + ".SHARE_FROM";
    /**
     * Like ARTICLE_ID, this value ends in _KEY, so it reads "StringTags.ASSET_ID_KEY" rather than
     * repeating the field name.
     */
    public static final String ASSET_ID = PREFIX + ".ASSET_ID_KEY";
    public static final String SUBSECTION_POSITIONS = PREFIX + ".SUBSECTION_POSITIONS";
    public static final String SECTION_MODULE = PREFIX + ".SECTION_MODULE";
    /**
     * This field and the next three are static but not final, so they are not compile-time
     * constants. Each read fetches the current value, and any code may reassign them. They also
     * carry no PREFIX.
     */
    public static String OFFER = "OFFER";
    public static String NEXT_TARGET = "NEXT_TARGET";
    /**
     * The value is the camel-case "prefKey", unlike the upper-case literals around it. Java string
     * comparison is case-sensitive, so a lookup must match that exact case.
     */
    public static String PREF_KEY_QSP = "prefKey";
    public static String NEW_FLUTTER_ENGINE_REQUIRED = "NEW_FLUTTER_ENGINE_REQUIRED";

    /**
     * From here on, keys are bare literals without PREFIX. Several end in _TAG although the field
     * name does not; for example, ARTICLES_ALL is "ARTICLES_ALL_TAG".
     */
    public static final String ARTICLES_ALL = "ARTICLES_ALL_TAG";

    //control inputs
    public static final String FORCE_REFRESH = "FORCE_REFRESH";

    // Search tags
    public static final String SEARCH_QUERY = "SEARCH_QUERY";
    public static final String PAGE_TYPE = "PAGE_TYPE";

    /**
     * All three related keys end in _TAG. The text-size one is separate from ARTICLE_TEXT_SIZE,
     * whose value is "StringTags.ARTICLE_TEXT_SIZE", so the two never match each other.
     */
    public static final String ARTICLE_TO_DISPLAY = "ARTICLE_TO_DISPLAY_TAG";
    public static final String ARTICLE_TO_DISPLAY_ID = "ARTICLE_TO_DISPLAY_ID_TAG";
    public static final String ARTICLE_TO_DISPLAY_TEXT_SIZE = "ARTICLE_TO_DISPLAY_TEXT_SIZE_TAG";

    public static final String PERSONALIZE_MODULE_ASSET_POSITION = "PERSONALIZE_MODULE_ASSET_POSITION";

    // navigation strings
    public static final String NEXT_SECTION = "NEXT_SECTION";
    public static final String CURRENT_SECTION = "CURRENT_SECTION";
    public static final String SEARCH_ENABLED = "SEARCH_ENABLED";
    public static final String CATEGORY = "CATEGORY";
    public static final String PUBLICATION = "PUBLICATION";
    /**
     * The value "enewspaper" is lower-case, unlike the upper-case literals near it, so
     * case-sensitive comparisons must use exactly this form.
     */
    public static final String ENEWSPAPER = "enewspaper";
    public static final String CURRENT_LEAGUE_NAME = "CURRENT_LEAGUE_NAME";
    public static final String GOOGLE_PLAY_SERVICES_NEEDED = "GOOGLE_PLAY_SERVICES_NEEDED";
    public static final String STANDALONE = "STANDALONE";
    public static final String NO_SAVED_ARTICLES = "NO_SAVED_ARTICLES";

    // Featured topic tags
    public static final String TOPIC_ID = "TOPIC_ID";
    public static final String TOPIC_NAME = "TOPIC_NAME";
    public static final String IS_FEATURED_TOPICS_PAGE = "IS_FEATURED_TOPICS_PAGE";
    public static final String IS_FROM_ARTICLE = "IS_FROM_ARTICLE";
    public static final String SUGGESTED_TOPICS_PAGE_TYPE = "SUGGESTED_TOPICS_PAGE_TYPE";
    public static final String NEW_TOPIC_CONTENT = "NEW_TOPIC_CONTENT";
    public static final String FRONT_ASSIGNMENT = "FRONT_ASSIGNMENT";
    public static final String PARENT_ARTICLE_ID = "PARENT_ARTICLE_ID";
    public static final String FEATURED_TOPICS_TAG = "FEATURED_TOPICS_TAG";

    // Feedback Tags
    public static final String FEEDBACK_ASSETID = "FEEDBACK_ASSETID";
    public static final String FEEDBACK_LOCATION = "FEEDBACK_LOCATION";

    //saved articles
    public static final String SAVED_ARTICLES_FILE_NAME = "SAVED_ARTICLES_TAG_FILE_NAME";
    /**
     * The field names and values in this group diverge. SAVED_ARTICLES holds
     * "SAVED_ARTICLES_TAG_ARRAY_NAME" while SAVED_ARTICLES_ALL holds "SAVED_ARTICLES_TAG", so the
     * two are easy to swap by mistake.
     */
    public static final String SAVED_ARTICLES = "SAVED_ARTICLES_TAG_ARRAY_NAME";
    public static final String SAVED_ARTICLE_ID = "SAVED_ARTICLE_ID";
    public static final String SAVED_ARTICLES_ALL = "SAVED_ARTICLES_TAG";
    public static final String SAVED_ARTICLES_TARGET = "SAVED_ARTICLES_TARGET";
    public static final String SAVED_ARTICLES_SAVE_TYPE = "SAVED_ARTICLES_SAVE_TYPE";

    //adjust tokens
    public static final String ADJUST_TOKENS = "ADJUST_TOKENS";

    //constants
    public static final String NO_LOCATIONS_SELECTED = "NO_LOCATIONS_SELECTED";
    public static final String CONNECTIVITY_ERROR = "CONNECTIVITY_ERROR";
    public static final String FRONT_TARGET = "FRONT_TARGET";
    public static final String COUPON_TARGET = "COUPON_TARGET";
    public static final String SETTINGS_TARGET = "SETTINGS_TARGET";
    public static final String SECTION_NAV_TARGET = "SECTION_NAV_TARGET";

    public static final String SEARCH_TARGET = "SEARCH_TARGET";
    public static final String SETTINGS_EXTRA_NIGHT_MODE = "SETTINGS_EXTRA_NIGHT_MODE";
    public static final String ALERTS_TARGET = "ALERTS_TARGET";
    public static final String EXCLUSIONS = "EXCLUSIONS";
    public static final String EXCLUDED_IDS = "EXCLUDED_IDS";

    //wear generated article
    public static final String ARTICLE_FROM_WEAR = "ARTICLE_FROM_WEAR";

    public static final String SITE_CODE = "SITE_CODE";
    /**
     * Holds a fixed site-code value rather than a key name. This differs from SITE_CODE above it,
     * whose value is simply its own name.
     */
    public static final String USAT_SITE_CODE = "USAT";

    public static final String TARGET_CLASS = "TARGET_CLASS";

    /**
     * A separator rather than a key: a single comma. Text joined with it cannot contain commas of
     * its own without splitting into extra pieces when it is separated again.
     */
    public static final String PUBLICATIONS_SERIALIZATION_DELIMITER = ",";

    public static final String SITE_ID = "SITE_ID";

    /**
     * The value is "BOX_SCORE", shorter than the field name. The next field's value,
     * "FROM_GALLERY_ID", does not match the name FROM_DAY_GALLERY either.
     */
    public static final String FROM_BOX_SCORE_LINK = "BOX_SCORE";
    public static final String FROM_DAY_GALLERY = "FROM_GALLERY_ID";
    public static final String DAY_GALLERY_ID = "DAY_GALLERY_ID";
    public static final String A9_VIDEO_UUID = "A9_VIDEO_UUID";

    public static final String RELATION_TYPE = "RELATION_TYPE";

    /**
     * GALLERY_TYPE is the bare "GALLERY_TYPE", while GALLERY, GALLERY_ID and the other gallery
     * keys above carry PREFIX. A value stored under one form will not be found under the other.
     */
    public static final String GALLERY_TYPE = "GALLERY_TYPE";
    /**
     * IMAGE, VIDEO and VIDEO_PLAYLIST are bare words whose text equals the field name. By
     * contrast, VIDEO_ID, VIDEO_URL and VIDEO_PLAYLIST_ID carry PREFIX, so VIDEO_PLAYLIST and
     * VIDEO_PLAYLIST_ID differ by more than the suffix.
     */
    public static final String IMAGE = "IMAGE";
    public static final String VIDEO = "VIDEO";
    public static final String VIDEO_PLAYLIST = "VIDEO_PLAYLIST";

    public static final String FROM_ARTICLE = "FROM_ARTICLE";

    public static final String SHORTCUT_MODULE_NAME = "SHORTCUT_MODULE_NAME";
    public static final String AR_EXPERIENCE_ID = "AR_EXPERIENCE_ID";
    public static final String SHARE_DESCRIPTION = "SHARE_DESCRIPTION";
    public static final String SHARE_PUBLICATION_NAME = "SHARE_PUBLICATION_NAME";
    public static final String SHARE_SHORT_HEADLINE = "SHARE_SHORT_HEADLINE";
    /**
     * The SHARE_ literals here are bare and distinct from SHARE_FROM, whose value is
     * "StringTags.SHARE_FROM".
     */
    public static final String SHARE_SHORT_URL = "SHARE_SHORT_URL";
}
