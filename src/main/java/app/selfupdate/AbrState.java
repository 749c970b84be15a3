/*
 * Boxed Integer constants used across unrelated features, so one number often has several names:
 * table names, plain numbers, flag ids, search module types and a long list of named states. Java
 * boxing makes every value from -128 to 127 one shared instance, so any two constants with equal
 * small values are == to each other. Each 1000-range constant is its own object. Reference
 * comparison therefore only separates constants of one group, and AbrStateNames maps an instance
 * back to a lower-cased field name.
 */
package app.selfupdate;

/**
 * The app's shared table of boxed int constants: state, kind, event, flag and key values that
 * stand for enum constants. Callers compare them by reference, so each constant is one boxed
 * instance; distinct names have distinct values within a group that is compared together.
 */
public final class AbrState {
    // Table constants: A + two base-62 digits, the value being the digit pair read in base 62 (A00 = 0, A0C = 12, A15 = 67).
    public static final Integer A00 = 0;
    /**
     * All table values are below 128, so each is the very instance every other constant of that
     * value holds. For example, A0C == VALUE_12 is true.
     */
    public static final Integer A01 = 1;
    public static final Integer A02 = 2;
    public static final Integer A03 = 3;
    public static final Integer A04 = 4;
    public static final Integer A05 = 5;
    public static final Integer A06 = 6;
    public static final Integer A07 = 7;
    public static final Integer A0B = 11;
    public static final Integer A0C = 12;
    public static final Integer A0D = 13;
    public static final Integer A0F = 15;
    public static final Integer A0G = 16;
    public static final Integer A0I = 18;
    public static final Integer A0J = 19;
    public static final Integer A0K = 20;
    public static final Integer A0L = 21;
    public static final Integer A0M = 22;
    public static final Integer A0N = 23;
    public static final Integer A0O = 24;
    public static final Integer A0Q = 26;
    public static final Integer A0U = 30;
    public static final Integer A0V = 31;
    public static final Integer A0W = 32;
    public static final Integer A0X = 33;
    public static final Integer A0Y = 34;
    public static final Integer A0b = 37;
    public static final Integer A0j = 45;
    public static final Integer A15 = 67;
    public static final Integer A1R = 89;

    // Plain numbers.
    public static final Integer VALUE_0 = 0;
    /**
     * VALUE_0 and ZERO, ONE and VALUE_1, and the other pairs here are fully interchangeable,
     * because boxing turns equal values under 128 into one instance.
     */
    public static final Integer ZERO = 0;
    public static final Integer ONE = 1;
    public static final Integer VALUE_1 = 1;
    public static final Integer TWO = 2;
    public static final Integer VALUE_2 = 2;
    public static final Integer THREE = 3;
    public static final Integer VALUE_3 = 3;
    public static final Integer VALUE_4 = 4;
    public static final Integer VALUE_5 = 5;
    public static final Integer VALUE_6 = 6;
    public static final Integer VALUE_7 = 7;
    public static final Integer VALUE_8 = 8;
    public static final Integer VALUE_9 = 9;
    public static final Integer VALUE_10 = 10;
    public static final Integer VALUE_12 = 12;
    public static final Integer VALUE_13 = 13;
    public static final Integer VALUE_23 = 23;
    public static final Integer VALUE_63 = 63;

    // Flag ids of a story ranking state; each maps to one bit of its flags word.
    public static final Integer FLAG_PRIMARY = 1;
    /**
     * The twelve flag ids take 1 to 12 with no repeats, so a new flag needs an id none of them
     * uses. Each flag is also the same instance as the plain number of its value, e.g. FLAG_BUCKET
     * == THREE.
     */
    public static final Integer FLAG_SECONDARY = 2;
    public static final Integer FLAG_BUCKET = 3;
    public static final Integer FLAG_FIRST = 4;
    public static final Integer FLAG_LAST = 5;
    public static final Integer FLAG_ALTERNATE = 6;
    public static final Integer FLAG_REPLACED = 7;
    public static final Integer FLAG_BUMPED_UNREAD = 8;
    public static final Integer FLAG_NO_TARGET = 9;
    public static final Integer FLAG_QUEUE_EMPTY = 10;
    public static final Integer FLAG_HAS_CONTEXT = 11;
    public static final Integer FLAG_EDGE_CHECK = 12;

    // Search result module types (ResultTypeNames gives their names).
    public static final Integer USER = 0;
    /**
     * Each module type appears under two names with one value, so either name matches by
     * reference. DEFAULT_MODULE and unknownType are the pair for 7.
     */
    public static final Integer userType = 0;
    public static final Integer PAGE = 1;
    public static final Integer pageType = 1;
    public static final Integer GROUP = 2;
    public static final Integer groupType = 2;
    public static final Integer EVENT = 3;
    public static final Integer eventType = 3;
    public static final Integer PLACE = 4;
    public static final Integer placeType = 4;
    public static final Integer APPLICATION = 5;
    public static final Integer applicationType = 5;
    public static final Integer BLENDED_MODULE = 6;
    public static final Integer blendedModuleType = 6;
    public static final Integer DEFAULT_MODULE = 7;
    public static final Integer unknownType = 7;

    // Named states, kinds, events and keys; each has its own value, as callers compare by reference.
    // Size units: UNIT_A is the undefined unit (0) and UNIT_B the automatic one (3). FAILED is the
    // failure status of a publish (1). DEFAULT_TYPE is type 0 (a final language pack, a plain
    // device); the other language pack file types are PREFERRED_TYPE 1 (a download waiting for its
    // check), ALT_TYPE 2 (a delta) and PATCHED_TYPE 3 (a delta applied). RESULT_* are the native
    // frame results 0 (success), 1 (pending) and 2 (failure). DEFAULT is 0, the size type that a
    // camera signal reads as its preview sizes; its other users only pass it on or compare it with
    // constants of their own above 999.
    public static final Integer ACTIVATE_EVENT = 1000;
    /**
     * Values from 1000 up lie outside the range boxing shares, so each field here is the one
     * instance of its value. An Integer of the same number made elsewhere, for example by unboxing
     * and reboxing 1001, is not guaranteed to be == to it.
     */
    public static final Integer ACTIVE = 1001;
    public static final Integer ADD_EVENT = 1002;
    public static final Integer AD_POS = 1003;
    public static final Integer AGE_KEY = 1004;
    public static final Integer AGE_MS = 1005;
    public static final Integer ALTERNATE = 1006;
    /**
     * The small values mixed into this list coincide by reference with every other constant of
     * that value, such as TWO, GROUP and THIRD for 2. They stay distinct only from the 1000-range
     * names and from the other values of their own group.
     */
    public static final Integer ALT_TYPE = 2;
    public static final Integer BASE_POSITION = 1008;
    public static final Integer BASE_TOTAL_KEY = 1009;
    public static final Integer BEGIN = 1010;
    public static final Integer BEGIN_DRAG = 1011;
    // The model type of binary classification: the same boxed instance as SECOND.
    public static final Integer BINARY_TYPE = 1;
    public static final Integer BOUND = 1013;
    public static final Integer CACHE = 1014;
    public static final Integer CANCELED = 1015;
    public static final Integer CANCELED_SUMMARY = 1016;
    public static final Integer CARD_SWIPE = 1017;
    public static final Integer CHUNK = 1018;
    public static final Integer CHUNK_FAILED = 1019;
    public static final Integer CHUNK_FINISHED = 1020;
    public static final Integer CLICK = 1021;
    public static final Integer COLLECTION_KEY = 1022;
    public static final Integer COLOR = 1023;
    public static final Integer COMM_CREATED = 1024;
    public static final Integer COMPLETED = 1025;
    public static final Integer CONFIDENCE_BASED = 1026;
    public static final Integer CONFIRMATION_SOURCE = 1027;
    public static final Integer CONF_CODE_INPUT_CREATED = 1028;
    public static final Integer DEACTIVATE_EVENT = 1029;
    public static final Integer DEFAULT = 0;
    /**
     * Boxed 0 like DEFAULT, FIRST, NORMAL, RESULT_SUCCESS, UNIT_A and INVALID_VERSION, so all of
     * these are one instance. Code can only tell them apart by knowing which group a value came
     * from.
     */
    public static final Integer DEFAULT_TYPE = 0;
    // The device description properties DEVICE_TYPE 1, MANUFACTURER 2, MODEL_NAME 3, MODEL_NUMBER 4 and
    // PRODUCT_CAP 5 are the numbers DevicePropertyKeys maps to their XML tags.
    public static final Integer DEVICE_TYPE = 1;
    public static final Integer DISMISSED_KEY = 1033;
    public static final Integer DOODLE_MODE = 1034;
    public static final Integer EDGE_FLAG = 1035;
    public static final Integer EDGE_STATE = 1036;
    public static final Integer ELIGIBLE = 1037;
    public static final Integer ENCODE = 1038;
    public static final Integer END = 1039;
    public static final Integer ENDED = 1040;
    public static final Integer END_DOCUMENT = 1041;
    public static final Integer END_DRAG = 1042;
    public static final Integer END_STREAM_KIND = 1043;
    public static final Integer ENTRY_FLAG_KEY = 1044;
    public static final Integer ERROR = 1045;
    public static final Integer EVENT_GAP = 1050;
    public static final Integer EVENT_PLACEMENT = 1055;
    /**
     * Shares its instance with ONE, PAGE, FULLSCREEN, SECOND, PREFERRED_TYPE and the other
     * constants of value 1. A test such as status == FAILED is therefore also true for any of
     * them.
     */
    public static final Integer FAILED = 1;
    public static final Integer FAILURE_CODE = 1066;
    public static final Integer FETCHING = 1067;
    public static final Integer FETCH_STOPPED = 1068;
    public static final Integer FILE_EXTENSION = 3;
    public static final Integer FILE_KIND = 1070;
    public static final Integer FILE_SHRUNK = 4;
    public static final Integer FINISHED = 1072;
    // FIRST, SECOND and THIRD are also read as the ordinals 0, 1 and 2 (model types, feedback labels).
    public static final Integer FIRST = 0;
    public static final Integer FLAGGED_KEY = 1074;
    public static final Integer FORM_ENCODED = 1075;
    public static final Integer FRESH_FEED_PROMOTIONS = 1076;
    public static final Integer FRESH_FEED_UNITS = 1077;
    public static final Integer FULLSCREEN = 1;
    public static final Integer FULL_CACHE = 1079;
    public static final Integer GAP_STORY = 1080;
    public static final Integer HANDLED = 1081;
    public static final Integer HEADER_SOURCE = 1082;
    public static final Integer HEAD_POSITION = 1083;
    public static final Integer HIDDEN = 1084;
    public static final Integer HIDDEN_DELTA_KEY = 1085;
    public static final Integer HIGH = 1086;
    public static final Integer HOME_FEED_MODE = 1087;
    public static final Integer IDLE = 1088;
    public static final Integer INITIAL = 1089;
    public static final Integer INVALIDATED_EVENT = 1090;
    public static final Integer INVALID_FILE_FORMAT = 1;
    public static final Integer INVALID_VERSION = 0;
    public static final Integer JSON = 1093;
    public static final Integer KEY_AD_FLAG = 1094;
    public static final Integer KEY_GAP = 1095;
    public static final Integer KEY_MIN_GAP = 1096;
    public static final Integer KEY_REASON = 1097;
    public static final Integer LAYOUT = 1098;
    public static final Integer LIVE = 1099;
    public static final Integer LOADED = 1100;
    public static final Integer LOADING = 1101;
    public static final Integer LOAD_COUNT = 1102;
    public static final Integer LOAD_TIME = 1103;
    public static final Integer LOCAL = 1104;
    public static final Integer LOCATION_ON = 1105;
    public static final Integer LOG_EVENT = 1106;
    public static final Integer LOG_SCHEMA = 1107;
    public static final Integer LOW = 1108;
    public static final Integer MANUFACTURER = 2;
    public static final Integer MATCHED = 1110;
    public static final Integer MAX = 1111;
    public static final Integer MEDIUM = 1112;
    public static final Integer MODEL_NAME = 3;
    public static final Integer MODEL_NUMBER = 4;
    public static final Integer MODE_AUDIO_ONLY = 1115;
    public static final Integer MODE_AUDIO_VIDEO = 1116;
    public static final Integer MOMENTUM_BEGIN = 1117;
    public static final Integer MOMENTUM_END = 1118;
    public static final Integer MOTION_EFFECT = 1119;
    public static final Integer MOVE = 1120;
    public static final Integer NETWORK_2G = 1121;
    public static final Integer NETWORK_3G = 1122;
    public static final Integer NETWORK_4G = 1123;
    public static final Integer NETWORK_CELL_UNKNOWN = 1124;
    public static final Integer NETWORK_DISCONNECTED = 1125;
    public static final Integer NETWORK_UNKNOWN = 1126;
    public static final Integer NETWORK_WIFI = 1127;
    public static final Integer NEW_FILE = 2;
    public static final Integer NONE = 1129;
    public static final Integer NORMAL = 0;
    public static final Integer NOT_ELIGIBLE = 1131;
    public static final Integer NULL = 1132;
    public static final Integer OPERATION = 1133;
    public static final Integer OPERATION_FAILED = 1134;
    public static final Integer OPTIMISTIC_EVENT = 1135;
    public static final Integer ORDERED_LIST_KEY = 1136;
    public static final Integer ORDER_KEY = 1137;
    public static final Integer PATCHED_TYPE = 3;
    public static final Integer PAUSED = 2;
    public static final Integer PEEK_PHASE = 1140;
    public static final Integer PENDING = 1141;
    public static final Integer PENDING_KEY = 1142;
    public static final Integer PHASE_PROMOTION = 1143;
    public static final Integer PHOTO = 1144;
    public static final Integer PIN_TAP = 1145;
    public static final Integer PLAYER_ERROR = 1146;
    public static final Integer PLAYING = 1147;
    public static final Integer POSITION = 1148;
    public static final Integer POSITION_KEY = 1149;
    public static final Integer PREFERRED_TYPE = 1;
    public static final Integer PREFILL_TRIGGER = 1151;
    public static final Integer PRELOADED_FEED_QUERY = 1152;
    public static final Integer PRIMARY = 1155;
    public static final Integer PRODUCT_CAP = 5;
    public static final Integer PROMOTED = 1157;
    public static final Integer PROMOTED_HANDLED = 1158;
    public static final Integer RECOMMENDATIONS = 1159;
    public static final Integer RELEASE_EVENT = 1161;
    public static final Integer REMOVE_EVENT = 1162;
    public static final Integer RENDERED = 1163;
    public static final Integer REPLACE_EVENT = 1164;
    public static final Integer REPLAY = 1165;
    public static final Integer REQUESTED = 1166;
    public static final Integer RESULT_FAILURE = 2;
    public static final Integer RESULT_PENDING = 1;
    public static final Integer RESULT_SUCCESS = 0;
    public static final Integer RESUMED = 1170;
    public static final Integer RETRIED = 1171;
    public static final Integer RTMP = 1172;
    public static final Integer SCHEDULED = 1173;
    public static final Integer SCREEN_DISMISSED = 1174;
    public static final Integer SCREEN_STARTED = 1175;
    public static final Integer SCROLL = 1176;
    public static final Integer SCROLLED = 1177;
    public static final Integer SECOND = 1;
    public static final Integer SEEKING = 1179;
    public static final Integer SEEN_STATE_KEY = 1180;
    public static final Integer SEGMENT_KIND = 1181;
    public static final Integer SEND_CODE_VIA_MUTATION = 1182;
    public static final Integer SESSION = 1183;
    public static final Integer SESSION_FAILED = 1184;
    public static final Integer SMALL = 1185;
    public static final Integer SPHERICAL_TOGGLE = 1186;
    public static final Integer SPONSORED_COUNT_KEY = 1187;
    public static final Integer SPONSORED_FLAG = 1188;
    public static final Integer STANDARD = 1189;
    public static final Integer STARTED = 1190;
    public static final Integer START_EVENT = 1191;
    public static final Integer STATE_FETCH_FAILED = 1192;
    public static final Integer STATE_FETCH_SUCCEEDED = 1193;
    public static final Integer STATE_FETCH_TIMED_OUT = 1194;
    public static final Integer STATE_PENDING = 1195;
    public static final Integer STATE_PUBLISHING = 1196;
    public static final Integer STATE_UPLOADING = 1197;
    public static final Integer STOPPED = 1198;
    public static final Integer SUCCESS_CODE = 1199;
    /** The contact point suggestions of the confirmation safety net (suggestion type 1). */
    public static final Integer SUGGESTIONS_SCOPE = 1;
    public static final Integer SWIPE_RENDERER = 1201;
    public static final Integer TEMP_FILE = 1202;
    public static final Integer TEXT_RENDERER = 1203;
    public static final Integer THIRD = 2;
    public static final Integer TOUCH_DOWN = 1205;
    public static final Integer UIG_SOURCE = 1208;
    public static final Integer UNIT_A = 0;
    public static final Integer UNIT_B = 3;
    public static final Integer UNIT_KEY = 1211;
    public static final Integer UNKNOWN = 1212;
    public static final Integer UNMATCHED = 1213;
    public static final Integer UPDATE_PHONE_CLICKED = 1214;
    public static final Integer UPLOAD_SOURCE = 1215;
    public static final Integer VALID = 5;
    public static final Integer VALIDITY_KEY = 1217;
    public static final Integer VIDEO = 1218;
    public static final Integer VIDEO_HEARTBEAT = 1219;
    public static final Integer VIDEO_PROTOCOL = 1220;
    public static final Integer VIDEO_SCRUBBER = 1221;
    public static final Integer VIEW = 1222;
    public static final Integer VISIBLE_KEY = 1223;
    // The state a story collection's session starts in, waiting for its first stories: the same boxed instance as IDLE.
    public static final Integer WAITING = IDLE;
    // A story collection holding its stored stories for the network: the same boxed instance as ACTIVE, the state a network answer ends.
    public static final Integer WAITING_FOR_NETWORK = ACTIVE;
    /**
     * The only lower-case name in the 1000 range. AbrStateNames lower-cases every name anyway, so
     * it logs as nearbylocationmode. WAITING and WAITING_FOR_NETWORK above copy IDLE's and
     * ACTIVE's references, which compiles only because static fields initialise in textual order
     * and those two come earlier.
     */
    public static final Integer nearbyLocationMode = 1226;

    /**
     * Never instantiated; every member is static.
     */
    private AbrState() {
    }

    /** The boxed values 0 to count - 1, in order. */
    public static Integer[] indexRange(int count) {
        // A count of 0 gives an empty array, and a negative count throws
        // NegativeArraySizeException here.
        Integer[] values = new Integer[count];
        for (int i = 0; i < count; i++) {
            // Boxing gives each element up to 127 the very instance the constants of that value
            // hold, so indexRange(3)[1] == AbrState.ONE is true. Elements from 128 on match no
            // constant by reference for certain.
            values[i] = i;
        }
        return values;
    }

    public static Integer[] valuesOf(int count) {
        // Builds a new array on every call, exactly as indexRange does, so callers may change the
        // result freely.
        return indexRange(count);
    }
}
