/*
 * Mutable per-story record of ranking, timing and placement values, plus a 32-bit flags mask.
 * flagBit converts flag ids into bit positions. setFlag locks the given instance, and hasFlag and
 * the typed getters are synchronized on it, so flag updates and those reads share one monitor.
 */
package app.selfupdate;

public final class StoryRankingState2 {

  /**
   * Bit mask indexed through flagBit rather than by raw flag id; bit 31 is the sign bit, so the
   * mask can be negative while set flags still test non-zero.
   */
  public int flags;

  public boolean isHidden;
  public boolean isViewed;
  /**
   * Numeric fields start at -1 or -1.0 until they are assigned.
   */
  public long timestampMs = -1;
  public int slot = -1;
  public long startTimeMs = -1;
  public long endTimeMs = -1;
  public int priority = -1;
  public int depth = -1;
  public int batchSize = -1;
  public int rank = -1;
  public int weight = -1;
  public int ordinal = -1;
  public int hops = -1;
  public int rankShift = -1;
  public double score = -1.0;
  public double secondaryScore = -1.0;
  public long fetchTimeMs = -1;
  public String cacheKey;
  public int pos = -1;
  public int insertPos = -1;
  public int adDist = -1;
  public int adOriginalPos = -1;
  public long networkLatencyMs = -1;
  public long loadToVpvMs = -1;
  public int clientPos = -1;
  public long vpvTimeMs = -1;
  public int bucket = -1;
  public int sortOrder = -1;
  public long vpvdMs = -1;
  public double ratio = -1.0;
  /** The story category's name when the story was shown. */
  public String categoryName;
  /** The story node's flag (field 444) when the story was shown. */
  public boolean nodeFlag;
  /** The story's own flag when the story was shown. */
  public boolean storyFlag;

  /**
   * Locks the given state, which is the same monitor its synchronized getters use, then sets or
   * clears one bit: flag 13 maps to bit 23, so enabling it ORs in 8388608 and disabling it ANDs
   * with the complement. A null flag throws NullPointerException when it is unboxed. Ids outside 1
   * to 31 all land on bit 0, so setting any of them affects every such id.
   */
  public static void setFlag(final StoryRankingState2 state, final Integer flag,
      final boolean enabled) {
    synchronized (state) {
      if (enabled) {
        state.flags |= 1 << flagBit(flag);
      } else {
        state.flags &= ~(1 << flagBit(flag));
      }
    }
  }

  // Maps a flag id to its bit in the flags mask; unknown ids share bit 0.
  private static int flagBit(final Integer flag) {
    // Ids 1 to 12, 26, 30 and 31 keep their own number as the bit. Ids 13 to 15 go to bits 23 to
    // 25, ids 16 to 25 go to bits 13 to 22, and ids 27, 28 and 29 go to bits 29, 27 and 28.
    // Together with the default, each bit from 0 to 31 is used exactly once.
    int bit = 0;
    switch (flag.intValue()) {
      case 1:
        bit = 1;
        break;
      case 2:
        bit = 2;
        break;
      case 3:
        bit = 3;
        break;
      case 4:
        bit = 4;
        break;
      case 5:
        bit = 5;
        break;
      case 6:
        bit = 6;
        break;
      case 7:
        bit = 7;
        break;
      case 8:
        bit = 8;
        break;
      case 9:
        bit = 9;
        break;
      case 10:
        bit = 10;
        break;
      case 11:
        bit = 11;
        break;
      case 12:
        bit = 12;
        break;
      case 13:
        bit = 23;
        break;
      case 14:
        bit = 24;
        break;
      case 15:
        bit = 25;
        break;
      case 16:
        bit = 13;
        break;
      case 17:
        bit = 14;
        break;
      case 18:
        bit = 15;
        break;
      case 19:
        bit = 16;
        break;
      case 20:
        bit = 17;
        break;
      case 21:
        bit = 18;
        break;
      case 22:
        bit = 19;
        break;
      case 23:
        bit = 20;
        break;
      case 24:
        bit = 21;
        break;
      case 25:
        bit = 22;
        break;
      case 26:
        bit = 26;
        break;
      case 27:
        bit = 29;
        break;
      case 28:
        bit = 27;
        break;
      case 29:
        bit = 28;
        break;
      case 30:
        bit = 30;
        break;
      case 31:
        bit = 31;
        break;
      default:
        bit = 0;
        break;
    }
    return bit;
  }

  /**
   * Like every getter here, this is synchronized, so it sees values written under this instance's
   * lock.
   */
  public final synchronized int getInsertPos() {
    return this.insertPos;
  }

  public final synchronized double getSecondaryScore() {
    return this.secondaryScore;
  }

  public final synchronized int getOrdinal() {
    return this.ordinal;
  }

  public final synchronized long getVpvdMs() {
    return this.vpvdMs;
  }

  public final synchronized long getTimestampMs() {
    return this.timestampMs;
  }

  public final synchronized long getLoadToVpvMs() {
    return this.loadToVpvMs;
  }

  public final synchronized long getNetworkLatencyMs() {
    return this.networkLatencyMs;
  }

  /**
   * Uses the same flagBit mapping as setFlag: flag 16 tests bit 13, mask 8192. Any id outside 1 to
   * 31 reads bit 0, which is true if any such id was set.
   */
  public final synchronized boolean hasFlag(final Integer flag) {
    return (this.flags & (1 << flagBit(flag))) != 0;
  }
}
