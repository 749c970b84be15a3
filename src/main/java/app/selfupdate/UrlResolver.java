/*
 * Resolves a possibly relative URL against a base URL by splicing strings, without a URI parser.
 * parseUrl splits each URL into index markers. resolve picks a case by what the relative URL
 * starts with, copies the right prefix of the base, and appends the relative text.
 * removeDotSegments then folds "." and ".." segments in the path part of the result.
 */
package app.selfupdate;

import android.text.TextUtils;

public final class UrlResolver {

    public static String resolve(String baseUrl, String relativeUrl) {
        StringBuilder result = new StringBuilder();

        // Normalize parameters
        if (null == baseUrl) {
            baseUrl = "";
        }
        if (null == relativeUrl) {
            relativeUrl = "";
        }

        int[] indices;
        int[] cursors = parseUrl(relativeUrl);
        // A relative URL with a scheme colon is used as is, with only its path normalized.
        if (cursors[0] != -1) {
            result.append(relativeUrl);
            removeDotSegments(result, cursors[1], cursors[2]);
        } else {
            indices = cursors;
            cursors = parseUrl(baseUrl);
            int index = cursors[2];
            int base = 0;
            if (indices[3] == 0) {
                result.append(baseUrl, 0, cursors[3]);
                result.append(relativeUrl);
            } else if (indices[2] == 0) {
                result.append(baseUrl, 0, index);
                result.append(relativeUrl);
            } else {
                if (indices[1] != 0) {
                    base = cursors[0] + 1;
                    result.append(baseUrl, 0, base);
                    result.append(relativeUrl);
                    index = indices[1] + base;
                    base += indices[2];
                } else if (relativeUrl.charAt(indices[1]) == '/') {
                    result.append(baseUrl, 0, cursors[1]);
                    result.append(relativeUrl);
                    index = cursors[1];
                    base = indices[2] + index;
                } else if (cursors[0] + 2 >= cursors[1] || cursors[1] != cursors[2]) {
                    index = baseUrl.lastIndexOf(47, cursors[2] - 1) + 1;
                    if (index != 0) {
                        base = index;
                    } else {
                        base = cursors[1];
                    }
                    result.append(baseUrl, 0, base);
                    result.append(relativeUrl);
                    index = cursors[1];
                    base += indices[2];
                } else {
                    result.append(baseUrl, 0, cursors[1]);
                    result.append('/');
                    result.append(relativeUrl);
                    index = cursors[1];
                    base = (indices[2] + index) + 1;
                }
                // index and base now mark the path start and the query start inside the joined
                // result.
                removeDotSegments(result, index, base);
            }
        }
        return result.toString();
    }

    // Removes "." and ".." path segments between start and end in place
    private static String removeDotSegments(StringBuilder stringBuilder, int start, int end) {
        int segmentStart;
        if (start < end) {
            int cursor;
            if (stringBuilder.charAt(start) == '/') {
                start++;
            }
            segmentStart = start;
            loop0:
            while (true) {
                cursor = segmentStart;
                while (cursor <= end) {
                    int segmentEnd;
                    if (cursor == end) {
                        segmentEnd = cursor;
                    } else if (stringBuilder.charAt(cursor) == '/') {
                        segmentEnd = cursor + 1;
                    } else {
                        cursor++;
                        continue;
                    }
                    // A "." segment is removed along with its slash, and the scan restarts at the
                    // same spot because the text has shifted left.
                    if (cursor == segmentStart + 1 && stringBuilder.charAt(segmentStart) == '.') {
                        stringBuilder.delete(segmentStart, segmentEnd);
                        end -= segmentEnd - segmentStart;
                        continue loop0;
                    } else if (cursor == segmentStart + 2 && stringBuilder.charAt(segmentStart) == '.' && stringBuilder.charAt(segmentStart + 1) == '.') {
                        // For "..", the scan moves back to the start of the previous segment, and
                        // the deletion never goes before the path start. In "/b/c/../d" the
                        // "c/../" is removed, leaving "/b/d".
                        segmentStart = stringBuilder.lastIndexOf("/", segmentStart - 2) + 1;
                        int deleteFrom = segmentStart;
                        if (deleteFrom <= start) {
                            deleteFrom = start;
                        }
                        stringBuilder.delete(deleteFrom, segmentEnd);
                        end -= segmentEnd - deleteFrom;
                        continue loop0;
                    } else {
                        segmentStart = cursor + 1;
                        continue loop0;
                    }
                }
                break;
            }
        }
        return stringBuilder.toString();
    }

    // Returns {scheme colon index or -1, path start, query start, fragment start or length}
    private static int[] parseUrl(String url) {
        int end;
        int pathStart;
        boolean hasAuthority = true;
        int[] parts = new int[4];
        if (TextUtils.isEmpty(url)) {
            parts[0] = -1;
        } else {
            end = url.length();
            int fragmentIndex = url.indexOf(35);
            if (fragmentIndex != -1) {
                end = fragmentIndex;
            }
            int queryIndex = url.indexOf(63);
            if (queryIndex == -1 || queryIndex > end) {
                queryIndex = end;
            }
            int firstSlash = url.indexOf(47);
            if (firstSlash == -1 || firstSlash > queryIndex) {
                firstSlash = queryIndex;
            }
            int colonIndex = url.indexOf(58);
            if (colonIndex > firstSlash) {
                colonIndex = -1;
            }
            // With no scheme colon this checks for a leading "//", and the length guard keeps
            // charAt within range for short strings such as "/".
            if (colonIndex + 2 >= queryIndex || url.charAt(colonIndex + 1) != '/' || url.charAt(colonIndex + 2) != '/') {
                hasAuthority = false;
            }
            if (hasAuthority) {
                pathStart = url.indexOf(47, colonIndex + 3);
                if (pathStart == -1 || pathStart > queryIndex) {
                    pathStart = queryIndex;
                }
            } else {
                // Without an authority the path starts just after the colon, or at 0 when there is
                // no scheme.
                pathStart = colonIndex + 1;
            }
            parts[0] = colonIndex;
            parts[1] = pathStart;
            parts[2] = queryIndex;
            parts[3] = end;
        }
        return parts;
    }
}
