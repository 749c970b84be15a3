package common;

/**
 * A factory of JSON parsers and generators (Jackson's).
 */
public class JsonFactory extends com.fasterxml.jackson.core.JsonFactory {
}
