/*
 * Builds lookup maps over a CounterSchema so callers can find a key, an entry or a string by value
 * instead of scanning its vectors, and offers static helpers that pick a gender- or
 * demographic-specific table by numeric code. The constructor walks the vectors in field slots 6,
 * 8 and 12 once, so the maps reflect the schema as it was when the index was built. The helpers
 * return Optional.absent() when the chosen field is missing and throw RuntimeException on an
 * unknown code.
 */
package app.selfupdate;

import com.google.common.base.Optional;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class CounterIndex {
    public final String name;
    public final CounterSchema schema;

    // value of field 4 of each key -> its position in the key vector
    public final Map<Integer, Integer> keyIndex = new HashMap<>();

    // value of field 4 of each entry -> its position in the entry vector
    public final Map<Integer, Integer> entryIndex = new HashMap<>();

    // string -> its position in the string vector
    public final Map<String, Integer> stringIndex = new HashMap<>();

    public CounterIndex(CounterSchema counterSchema, String name) {
        this.name = name;
        this.schema = counterSchema;

        // The vector length is recomputed each pass and read as 0 when slot 6 is absent, so a
        // schema without keys leaves keyIndex empty.
        for (int i = 0; ; i++) {
            int vectorOffset = schema.A02(6);
            if (i >= (vectorOffset != 0 ? schema.A04(vectorOffset) : 0)) {
                break;
            }
            CounterKey entry = schema.getKey(i);
            int fieldOffset = entry.A02(4);
            // A key without field 4 is filed under 0; equal values overwrite, so the map keeps the
            // last index, e.g. keys with values [7, 7] give {7=1}.
            keyIndex.put(fieldOffset != 0 ? entry.A01.getInt(fieldOffset + entry.A00) : 0, i);
        }

        for (int i = 0; ; i++) {
            int vectorOffset = schema.A02(8);
            if (i >= (vectorOffset != 0 ? schema.A04(vectorOffset) : 0)) {
                break;
            }
            CounterEntry entry = schema.getEntry(i);
            int fieldOffset = entry.A02(4);
            // Same rule as for keys: a missing field 4 maps to 0 and a later duplicate replaces
            // the earlier index.
            entryIndex.put(fieldOffset != 0 ? entry.A01.getInt(fieldOffset + entry.A00) : 0, i);
        }

        for (int i = 0; ; i++) {
            int vectorOffset = schema.A02(12);
            if (i >= (vectorOffset != 0 ? schema.A04(vectorOffset) : 0)) {
                break;
            }
            int stringsOffset = schema.A02(12);
            // Each vector element is 4 bytes wide, so element i sits i << 2 bytes past the vector
            // start; a repeated string keeps its last position.
            stringIndex.put(stringsOffset != 0 ? schema.A05(schema.A03(stringsOffset) + (i << 2)) : null, i);
        }
    }

    /**
     * Codes are 0 unspecified, 1 male and 2 female; any other code throws, and a missing subtable
     * gives Optional.absent().
     */
    public static Optional<GenderInfo> getGender(GenderInfo genderInfo, int genderCode) {
      GenderInfo chosen;
      if (genderCode != 0) {
        if (genderCode == 1) {
          chosen = genderInfo.getMale();
        } else if (genderCode == 2) {
          chosen = genderInfo.getFemale();
        } else {
          throw new RuntimeException("Unexpected Gender");
        }
      } else {
        chosen = genderInfo.getUnspecified();
      }
      return Optional.fromNullable(chosen);
    }

    /**
     * The order differs from getGender: 0 is female, 1 is male, 2 is unspecified. A null code
     * throws when it is unboxed.
     */
    public static Optional<GenderInfo> getGenderVariation(GenderInfo genderInfo, Integer variationCode){
      GenderInfo chosen;
      switch (variationCode) {
        case 0:
          chosen =  genderInfo.getFemale();
          break;
        case 1:
          chosen =  genderInfo.getMale();
          break;
        case 2:
          chosen =  genderInfo.getUnspecified();
          break;
        default:
          throw new RuntimeException("Unexpected GenderVariation");
      }
      return Optional.fromNullable(chosen);
    }

    /**
     * Code 0 reads field slot 4, code 1 reads slot 8 and code 2 reads slot 6; the new entry shares
     * the table's buffer, and a missing field turns the result into Optional.absent().
     */
    public static Optional<DemographicEntry> getDemographic(DemographicTable demographicTable, int gender) {
      DemographicEntry demographicEntry;
      if (gender != 0) {
        int offset;
        if (gender != 1) {
          if (gender == 2) {
            demographicEntry = new DemographicEntry();
            offset = 6;
          } else{
            throw new RuntimeException("Unexpected Gender");
          }
        } else {
          demographicEntry = new DemographicEntry();
          offset = 8;
        }
        int __offset = demographicTable.A02(offset);
        if (__offset != 0) {
          ByteBuffer __buffer = demographicTable.A01;
          demographicEntry.A00 = demographicTable.A01(__offset + demographicTable.A00);
          demographicEntry.A01 = __buffer;
        } else {
          demographicEntry = null;
        }
      } else {
        demographicEntry = new DemographicEntry();
        int __offset = demographicTable.A02(4);
        if (__offset != 0) {
          ByteBuffer __buffer = demographicTable.A01;
          demographicEntry.A00 = demographicTable.A01(__offset + demographicTable.A00);
          demographicEntry.A01 = __buffer;
        } else {
          demographicEntry = null;
        }
      }
      return Optional.fromNullable(demographicEntry);
    }
  }
