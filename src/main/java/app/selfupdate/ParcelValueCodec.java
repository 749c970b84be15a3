/*
 * Converts GraphQL Tree models, or maps and lists of them, to and from an Android Parcel,
 * branching on whether the codec is a ParcelTreeCodec, a ParcelMapCodec or neither (then a
 * List<Tree>). writeValue serializes each valid tree and gzips it. It then either writes the bytes
 * into the parcel or appends them to a Stash file whose random UUID key goes into the parcel.
 * readValue walks the same layout, takes the bytes back from the parcel or the stash file and
 * inflates them. Null trees and invalid Flattenable trees skip compression through mode ints -1
 * and 3. Performance markers from ParcelRuntime.logger time each tree and each collection, and are
 * skipped when that logger is null.
 */
package app.selfupdate;

import android.os.Parcel;

import com.facebook.flatbuffers.Flattenable;
import com.facebook.graphservice.interfaces.Tree;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.stash.core.Stash;
import com.google.common.base.ExtraObjectsMethodsForWeb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Subclass identity alone picks the layout in readValue and writeValue, so a reader and a writer
 * must be the same kind of codec.
 */
public abstract class ParcelValueCodec {
   public static final Random random = new Random();

   // Modes -1 and 1 are handled by the caller; mode 3 is the legacy flatbuffer encoding.
   private static final Tree readTreeByMode(int mode, Parcel parcel) {
      // Returns null for -1 and 1, so the caller goes on to a null slot or the serialized layout.
      // Any other value, such as a collection header 2 found in a tree slot, throws
      // IllegalStateException, which no caller in this class catches.
      if (mode != -1 && mode != 1) {
         if (mode != 3) {
            throw new IllegalStateException("Invalid mode integer at beginning of parcel: " + mode);
         } else {
            // The legacy path reads the Flattenable through FlattenableParcelCodec, with no
            // compression and no stash file.
            DebugLog.info(ExtraObjectsMethodsForWeb.$const$string(52), "Parceling deprecated flatbuffer model");
            return (Tree) FlattenableParcelCodec.readFlattenable(parcel);
         }
      } else {
         return null;
      }
   }

   /**
    * Gunzips the payload made by serializeTree and rebuilds a Tree of className through
    * GraphQLServiceProvider. Class.forName runs before the try, so an unknown class name throws
    * without ending the read marker here; every caller catches it and calls markParcelError
    * instead.
    */
   private static final Tree inflateTree(byte[] bytes, int instanceId, String className, int modelVersion) throws Exception {
      final QuickPerformanceLogger quickPerformanceLogger = ParcelRuntime.logger;
      final boolean hasLogger = quickPerformanceLogger != null;
      final Class treeClass = Class.forName(className);
      // All three streams are closed on exit; the 1024-byte sizes only bound the chunk size, not
      // the payload size.
      try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
           ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
           GZIPInputStream source = new GZIPInputStream(byteArrayInputStream, 1024)) {
         final byte[] buffer = new byte[1024];
         // Copies chunks until read returns -1. For example, 2500 decompressed bytes arrive as
         // 1024, 1024, then 452 when each read fills the buffer.
         while (true) {
            final int bytesRead = source.read(buffer);
            if (bytesRead == -1) {
               break;
            }
            byteArrayOutputStream.write(buffer, 0, bytesRead);
         }
         // The decompressed array is wrapped without copying; modelVersion is the type tag that
         // writeTreeClass stored next to the class name.
         final Tree result = GraphQLServiceProvider.getInstance().deserializeTreeFromByteBuffer(ByteBuffer.wrap(byteArrayOutputStream.toByteArray()), treeClass, modelVersion);
         // A null result is not an exception: it is logged as a parcel error, which ends the read
         // marker, and null is still returned.
         if (hasLogger) {
            if (result == null) {
               markParcelError(17432596, instanceId, "Null result returned from tree serializer");
            } else {
               quickPerformanceLogger.markerAnnotate(17432596, instanceId, "parceled_model_type", result.getClass().getName());
            }
         }
         return result;
      } catch (Exception e) {
         // Ends the per-tree read marker with code 87, the same code markParcelError uses, then
         // rethrows the original exception unchanged.
         if (hasLogger) {
            quickPerformanceLogger.markerEnd(17432596, instanceId, (short) 87);
         }
         throw e;
      }
   }

   // "dynamic" keeps small payloads in the parcel and moves large ones to a stash file.
   private static String chooseStorageFormat(int compressedSize, String requestedFormat, ExperimentGate experimentGate) {
      // compressedSize is in bytes. The result is only "default" or "file", or requestedFormat
      // unchanged when requestedFormat is not "dynamic".
      if ("dynamic".equals(requestedFormat)) {
         // Without an experiment gate, a dynamic request always falls back to inline storage.
         if (experimentGate == null) {
            return "default";
         }
         // The gate value is in kilobytes. With 30 the threshold is 30 * 1024 = 30720 bytes, so a
         // 20000-byte payload stays "default", while 30720 or more becomes "file". The gate is
         // cast to ExperimentConfig, so an ExperimentGate of another class throws
         // ClassCastException.
         if (compressedSize < ((ExperimentConfig) experimentGate).getLong(563976451392079L, 30L) * 1024L) {
            return "default";
         }
         requestedFormat = "file";
      }
      return requestedFormat;
   }

   /**
    * Ends the per-tree write marker with code 2, the code the read side also uses on its normal
    * path; does nothing without a logger.
    */
   private static void endWriteMarker(int instanceId) {
      final QuickPerformanceLogger logger = ParcelRuntime.logger;
      if (logger == null) {
         return;
      }
      logger.markerEnd(17432597, instanceId, (short) 2);
   }

   /**
    * Annotates the error text, then ends markerId with code 87. Callers pass 17432596 for per-tree
    * reads, 17432597 for writes and 17432599 for collection reads, so one failure may end two
    * markers.
    */
   private static void markParcelError(int markerId, int instanceId, final String message) {
      final QuickPerformanceLogger logger = ParcelRuntime.logger;
      if (logger == null) {
         return;
      }
      logger.markerAnnotate(markerId, instanceId, "parceling_error", message);
      logger.markerEnd(markerId, instanceId, (short) 87);
   }

   /**
    * Starts the per-tree write marker and tags it with the tree class and format. The stack trace
    * is built only when isMarkerOn reports the marker as recording, so the cost of getStackTrace
    * is paid only then.
    */
   private static void startWriteMarker(final int instanceId, final String format, final Tree tree) {
      final QuickPerformanceLogger logger = ParcelRuntime.logger;
      if (logger == null) {
         return;
      }
      logger.markerStart(17432597, instanceId);
      logger.markerAnnotate(17432597, instanceId, "parceled_model_type", tree.getClass().getName());
      logger.markerAnnotate(17432597, instanceId, "parcel_format", format);
      if (logger.isMarkerOn(17432597, instanceId)) {
         final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
         final String[] frames = new String[stackTrace.length];
         for (int i = 0; i < stackTrace.length; ++i) {
            frames[i] = stackTrace[i].toString();
         }
         logger.markerAnnotate(17432597, instanceId, "parcel_stack_trace", frames);
      }
      logger.markerPoint(17432597, instanceId, "start_parcel");
   }

   /**
    * Writes the class name, then the type tag; readValue reads them back in this order as
    * className and model version, so both sides must keep it.
    */
   private static final void writeTreeClass(final Parcel parcel, final Tree tree) {
      parcel.writeString(tree.getClass().getName());
      parcel.writeInt(tree.getTypeTag());
   }

   /**
    * Read-side twin of startWriteMarker. No tree exists yet, so the model type is annotated later,
    * by inflateTree, once the result is known.
    */
   private static void startReadMarker(final String format, final int instanceId) {
      final QuickPerformanceLogger logger = ParcelRuntime.logger;
      if (logger == null) {
         return;
      }
      logger.markerStart(17432596, instanceId);
      if (logger.isMarkerOn(17432596, instanceId)) {
         final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
         final String[] frames = new String[stackTrace.length];
         for (int i = 0; i < stackTrace.length; ++i) {
            frames[i] = stackTrace[i].toString();
         }
         logger.markerAnnotate(17432596, instanceId, "parcel_stack_trace", frames);
      }
      logger.markerPoint(17432596, instanceId, "start_parcel");
      logger.markerAnnotate(17432596, instanceId, "parcel_format", format);
   }

   /**
    * Records the compressed payload size, bytes.length, not the inflated size, and ends the read
    * marker with code 2.
    */
   private static void endReadMarker(final byte[] bytes, final int instanceId) {
      final QuickPerformanceLogger logger = ParcelRuntime.logger;
      if (logger == null) {
         return;
      }
      logger.markerAnnotate(17432596, instanceId, "parceled_model_size", bytes.length);
      logger.markerEnd(17432596, instanceId, (short) 2);
   }

   // Writes null and legacy flatbuffer trees directly; returns false when the tree still has to be serialized.
   private static final boolean writeNullOrFlattenable(final Tree tree, final Parcel parcel) {
      // A null tree costs one int, -1. An invalid tree must be Flattenable and goes through the
      // legacy mode 3 path. Any other invalid tree is rejected with IllegalArgumentException
      // before its mode int is written.
      if (tree == null) {
         parcel.writeInt(-1);
         return true;
      }
      if (!tree.isValid()) {
         if (!(tree instanceof Flattenable)) {
            throw new IllegalArgumentException("Unknown GraphQLModel concrete type!");
         }
         DebugLog.info(ExtraObjectsMethodsForWeb.$const$string(52), "Parceling deprecated flatbuffer model");
         parcel.writeInt(3);
         FlattenableParcelCodec.writeFlattenable(parcel, (Flattenable) tree);
         return true;
      }
      return false;
   }

   /**
    * Serializes the tree to a ByteBuffer, copies limit() bytes out and gzips them. The returned
    * array is what goes into the parcel or stash file, and what chooseStorageFormat sizes.
    */
   private static final byte[] serializeTree(final Tree tree, final int instanceId) {
      final QuickPerformanceLogger logger = ParcelRuntime.logger;
      final boolean hasLogger = logger != null;
      try {
         final ByteBuffer buffer = GraphQLServiceProvider.getInstance().serializeTreeToByteBuffer(tree);
         final byte[] bytes = new byte[buffer.limit()];
         buffer.get(bytes);
         try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            // The inner try closes the GZIPOutputStream before toByteArray, so the deflater
            // finishes and the gzip trailer is written; reading any earlier would give a truncated
            // stream that inflateTree cannot decode.
            try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
               gzipOutputStream.write(bytes);
            }
            final byte[] compressed = byteArrayOutputStream.toByteArray();
            if (hasLogger) {
               logger.markerAnnotate(17432597, instanceId, "parceled_model_size", compressed.length);
            }
            return compressed;
         }
      } catch (IOException e) {
         // An IOException ends the write marker with code 87 and is rethrown unchecked, so
         // writeValue callers see an IllegalArgumentException.
         if (hasLogger) {
            logger.markerEnd(17432597, instanceId, (short) 87);
         }
         throw new IllegalArgumentException(StringPool.$const$string(220), e);
      }
   }

   /**
    * Reads the layout that writeValue produces for the same subclass. Missing fields, a missing
    * stash, I/O failures and inflate failures are logged and turn into a null return, while an
    * unknown tree mode still throws.
    */
   public final Object readValue(final Parcel parcel, final int instanceId) {
      // Single-tree layout: mode int, then for mode 1 the format string, class name, type tag and
      // payload length, then either a stash key or the inline byte array.
      if (this instanceof ParcelTreeCodec) {
         final int mode = parcel.readInt();
         if (mode == -1) {
            return null;
         }
         // Mode 3 returns the legacy Flattenable here; mode 1 yields null and falls through to the
         // serialized layout.
         final Tree tree = readTreeByMode(mode, parcel);
         if (tree != null) {
            return tree;
         }
         final String format = parcel.readString();
         if (format == null) {
            markParcelError(17432596, instanceId, "Missing format while reading parcel");
            return null;
         }
         final String className = parcel.readString();
         // This int is the type tag written by writeTreeClass, passed on as the model version.
         final int version = parcel.readInt();
         startReadMarker(format, instanceId);
         // The buffer is sized from the stored compressed length before the source is known, so
         // the stash file and the inline array both fill this same buffer.
         final byte[] bytes = new byte[parcel.readInt()];
         if ("file".equals(format)) {
            final String stashKey = parcel.readString();
            if (stashKey == null) {
               markParcelError(17432596, instanceId, "Missing stash key while reading parcel");
               return null;
            }
            // Format "file" needs ParcelRuntime.stash on the reading side too; if it is null, the
            // value cannot be restored and null is returned.
            final Stash stash = ParcelRuntime.stash;
            if (stash == null) {
               markParcelError(17432596, instanceId, "stash unavailable while reading parcel");
               return null;
            }
            final File stashFile = stash.getResource(stashKey);
            // The stash file holds only this tree's compressed bytes, as written by writeValue,
            // and is read from its start.
            try (FileInputStream fileInputStream = new FileInputStream(stashFile)) {
               fileInputStream.read(bytes);
            } catch (IOException ex) {
               markParcelError(17432596, instanceId, ex.toString());
               return null;
            }
         } else {
            parcel.readByteArray(bytes);
         }
         final Tree result;
         try {
            // Any inflate failure, including an unknown class name, is reported on the per-tree
            // read marker and becomes a null return rather than an exception.
            result = inflateTree(bytes, instanceId, className, version);
         } catch (Exception e) {
            markParcelError(17432596, instanceId, e.toString());
            return null;
         }
         endReadMarker(bytes, instanceId);
         return result;
      }
      // Map layout: header int 2, format, entry count, a stash key when the format is "file", then
      // a key string and a tree slot per entry. A header other than 2, including the -1 written
      // for a null map, returns null.
      if (this instanceof ParcelMapCodec) {
         if (parcel.readInt() != 2) {
            return null;
         }
         // Position just after the header. The difference at the end gives the bytes this map
         // used: a start of 40 and an end of 552 records 512.
         final int dataPosition = parcel.dataPosition();
         boolean sampled;
         // Class names are collected only when isSampled reports this collection read as tracked;
         // otherwise classNames stays null and every add is skipped.
         if (ParcelMapCodec.isSampled(17432599, instanceId)) {
            sampled = true;
         } else {
            sampled = false;
         }
         final String format = parcel.readString();
         if (format == null) {
            markParcelError(17432599, instanceId, "Missing format while reading parcel");
            return null;
         }
         Set<String> classNames;
         if (sampled) {
            classNames = new HashSet<>();
         } else {
            classNames = null;
         }
         final int count = parcel.readInt();
         if (count < 0) {
            markParcelError(17432599, instanceId, "Missing data length while reading parcel");
            return null;
         }
         // Presized to count, which has been checked as non-negative, since a negative capacity
         // would make HashMap throw.
         final HashMap<String, Tree> trees = new HashMap<>(count);
         // In file mode, all payloads share one stash file, concatenated in entry order. The
         // stream is therefore read sequentially, and the entries must be processed in the order
         // they were written.
         if ("file".equals(format)) {
            final String stashKey = parcel.readString();
            if (stashKey == null) {
               markParcelError(17432599, instanceId, "Missing stash key while reading parcel");
               return null;
            }
            final Stash stash = ParcelRuntime.stash;
            if (stash == null) {
               markParcelError(17432599, instanceId, "stash unavailable while reading parcel");
               return null;
            }
            final File stashFile = stash.getResource(stashKey);
            try (FileInputStream stashInput = new FileInputStream(stashFile)) {
               for (int i = 0; i < count; ++i) {
                  final String key = parcel.readString();
                  if (key == null) {
                     markParcelError(17432599, instanceId, "Missing map entry key in deserialization");
                     return null;
                  }
                  // A -1 slot keeps the key with a null value, so a null map value survives the
                  // round trip.
                  final int mode = parcel.readInt();
                  if (mode == -1) {
                     trees.put(key, null);
                     continue;
                  }
                  Tree tree = readTreeByMode(mode, parcel);
                  if (tree == null) {
                     final String className = parcel.readString();
                     if (className == null) {
                        markParcelError(17432599, instanceId, "Missing class name in deserialization");
                        return null;
                     }
                     // Each serialized entry gets its own per-tree read marker, started before its
                     // length is read and ended after inflation.
                     startReadMarker(format, instanceId);
                     final int version = parcel.readInt();
                     // Only the length is in the parcel; the payload is the next run of bytes in
                     // the shared stash file.
                     final byte[] bytes = new byte[parcel.readInt()];
                     stashInput.read(bytes);
                     try {
                        tree = inflateTree(bytes, instanceId, className, version);
                     } catch (Exception e) {
                        // Both the per-tree and the collection read markers are ended, and the
                        // partly built map is dropped.
                        markParcelError(17432596, instanceId, e.toString());
                        markParcelError(17432599, instanceId, e.toString());
                        return null;
                     }
                     if (tree != null && classNames != null) {
                        classNames.add(tree.getClass().getName());
                     }
                     endReadMarker(bytes, instanceId);
                  }
                  trees.put(key, tree);
               }
            } catch (IOException e) {
               // An IOException from opening or reading the stash file ends the collection read
               // marker and yields null.
               markParcelError(17432599, instanceId, e.toString());
               return null;
            }
         } else {
            // Inline entries use the same slot layout, but each payload follows its length
            // directly in the parcel.
            for (int i = 0; i < count; ++i) {
               final String key = parcel.readString();
               if (key == null) {
                  markParcelError(17432599, instanceId, "Missing map entry key in deserialization");
                  return null;
               }
               final int mode = parcel.readInt();
               if (mode == -1) {
                  trees.put(key, null);
                  continue;
               }
               final Tree tree = readTreeByMode(mode, parcel);
               if (tree != null) {
                  trees.put(key, tree);
                  continue;
               }
               final String className = parcel.readString();
               if (className == null) {
                  markParcelError(17432599, instanceId, "Missing class name in deserialization");
                  return null;
               }
               startReadMarker(format, instanceId);
               final int version = parcel.readInt();
               final byte[] bytes = new byte[parcel.readInt()];
               parcel.readByteArray(bytes);
               final Tree inflated;
               try {
                  inflated = inflateTree(bytes, instanceId, className, version);
               } catch (Exception e) {
                  markParcelError(17432596, instanceId, e.toString());
                  markParcelError(17432599, instanceId, e.toString());
                  return null;
               }
               if (inflated != null && classNames != null) {
                  classNames.add(inflated.getClass().getName());
               }
               endReadMarker(bytes, instanceId);
               trees.put(key, inflated);
            }
         }
         // Reports the sampled class names, the entry count and the parcel bytes consumed on the
         // collection read marker.
         ParcelMapCodec.recordParcel(17432599, instanceId, classNames, count, parcel.dataPosition() - dataPosition);
         return trees;
      } else {
         // List layout: same header, format, count and optional stash key as the map, but slots
         // carry no keys and follow list order.
         if (parcel.readInt() != 2) {
            return null;
         }
         final int dataPosition = parcel.dataPosition();
         Set<String> classNames;
         // Unlike the map path, sampling and recording here go through ParcelMetrics.
         if (ParcelMetrics.isSampled(17432599, instanceId)) {
            classNames = new HashSet<>();
         } else {
            classNames = null;
         }
         final String format = parcel.readString();
         if (format == null) {
            markParcelError(17432599, instanceId, "Missing format while reading parcel");
            return null;
         }
         final int count = parcel.readInt();
         if (count < 0) {
            markParcelError(17432599, instanceId, "Missing data length while reading parcel");
            return null;
         }
         // Null slots are added as null elements, so indexes match the list that was written.
         final ArrayList<Tree> trees = new ArrayList<>(count);
         if ("file".equals(format)) {
            final String stashKey = parcel.readString();
            if (stashKey == null) {
               markParcelError(17432599, instanceId, "Missing stash key while reading parcel");
               return null;
            }
            final Stash stash = ParcelRuntime.stash;
            if (stash == null) {
               markParcelError(17432599, instanceId, "stash unavailable while reading parcel");
               return null;
            }
            final File stashFile = stash.getResource(stashKey);
            try (FileInputStream stashInput = new FileInputStream(stashFile)) {
               for (int i = 0; i < count; ++i) {
                  final int mode = parcel.readInt();
                  if (mode == -1) {
                     trees.add(null);
                     continue;
                  }
                  Tree tree = readTreeByMode(mode, parcel);
                  if (tree == null) {
                     startReadMarker(format, instanceId);
                     final String className = parcel.readString();
                     if (className == null) {
                        markParcelError(17432599, instanceId, "Missing class name in deserialization");
                        return null;
                     }
                     final int version = parcel.readInt();
                     final byte[] bytes = new byte[parcel.readInt()];
                     // Reads the next length-sized chunk of the shared stash file, right after the
                     // previous entry's chunk.
                     stashInput.read(bytes);
                     try {
                        tree = inflateTree(bytes, instanceId, className, version);
                     } catch (Exception e) {
                        markParcelError(17432596, instanceId, e.toString());
                        markParcelError(17432599, instanceId, e.toString());
                        return null;
                     }
                     if (tree != null && classNames != null) {
                        classNames.add(tree.getClass().getName());
                     }
                     endReadMarker(bytes, instanceId);
                  }
                  // Appends either a legacy mode 3 tree or an inflated one, which may be null if
                  // the deserializer returned null.
                  trees.add(tree);
               }
            } catch (IOException e) {
               markParcelError(17432599, instanceId, e.toString());
               return null;
            }
         } else {
            for (int i = 0; i < count; ++i) {
               final int mode = parcel.readInt();
               if (mode == -1) {
                  trees.add(null);
                  continue;
               }
               final Tree tree = readTreeByMode(mode, parcel);
               if (tree != null) {
                  trees.add(tree);
               } else {
                  startReadMarker(format, instanceId);
                  final String className = parcel.readString();
                  if (className == null) {
                     markParcelError(17432599, instanceId, "Missing class name in deserialization");
                     return null;
                  }
                  final int modelVersion = parcel.readInt();
                  final byte[] bytes = new byte[parcel.readInt()];
                  parcel.readByteArray(bytes);
                  final Tree inflated;
                  try {
                     inflated = inflateTree(bytes, instanceId, className, modelVersion);
                  } catch (Exception e) {
                     markParcelError(17432596, instanceId, e.toString());
                     markParcelError(17432599, instanceId, e.toString());
                     return null;
                  }
                  if (inflated != null && classNames != null) {
                     classNames.add(inflated.getClass().getName());
                  }
                  endReadMarker(bytes, instanceId);
                  trees.add(inflated);
               }
            }
         }
         // trees.size() equals count here, since each pass of the loop adds exactly one element or
         // returns early.
         ParcelMetrics.recordParcel(17432599, instanceId, classNames, trees.size(), parcel.dataPosition() - dataPosition);
         return trees;
      }
   }

   /**
    * Writes the layout that readValue expects. requestedFormat is "default", "file" or
    * "dynamic", and instanceId is the instance id for the performance markers.
    */
   public final void writeValue(final Parcel parcel, final Object value, final String requestedFormat, final int instanceId) {
      // storageFormat starts as the request and may be narrowed to "default" when no stash exists,
      // or by chooseStorageFormat.
      String storageFormat = requestedFormat;
      if (!(this instanceof ParcelTreeCodec)) {
         if (this instanceof ParcelMapCodec) {
            final Map<String, Tree> map = (Map<String, Tree>) value;
            final QuickPerformanceLogger logger = ParcelRuntime.logger;
            final boolean hasLogger = logger != null;
            // A null map is written as -1, which readValue turns back into null because it expects
            // header 2.
            if (map == null) {
               parcel.writeInt(-1);
               return;
            }
            parcel.writeInt(2);
            // Measured after the header, so recordParcel reports the body size, which matches the
            // read side's measurement.
            final int dataPosition = parcel.dataPosition();
            boolean sampled;
            if (ParcelMapCodec.isSampled(17432598, instanceId)) {
               sampled = true;
            } else {
               sampled = false;
            }
            HashMap<String, byte[]> serializedByKey = null;
            Set<String> classNames;
            if (sampled) {
               classNames = new HashSet<>();
            } else {
               classNames = null;
            }
            final int size = map.size();
            // Without a stash, every request, even "file", is forced to inline storage, so the
            // file branch below is reached only when a stash was present at this check.
            if (ParcelRuntime.stash == null) {
               storageFormat = "default";
            } else if ("dynamic".equals(requestedFormat)) {
               // Dynamic mode serializes every valid tree once, up front, to sum the compressed
               // sizes. The cached arrays are reused in the write loop, so no tree is serialized
               // twice. Null and invalid trees get no entry, since they never reach the lookup.
               serializedByKey = new HashMap<>(size);
               int length = 0;
               for (final Map.Entry<String, Tree> entry : map.entrySet()) {
                  final Tree tree = entry.getValue();
                  if (tree == null || !tree.isValid()) {
                     continue;
                  }
                  final byte[] bytes = serializeTree(tree, instanceId);
                  serializedByKey.put(entry.getKey(), bytes);
                  length += bytes.length;
               }
               // The choice covers the whole map: three trees totalling 36000 bytes pass a
               // 30720-byte threshold, so all three go into one file.
               storageFormat = chooseStorageFormat(length, requestedFormat, ParcelRuntime.experimentGate);
            }
            // Format and size are written first. Size counts every entry, including null values,
            // matching the number of slots the reader loops over.
            parcel.writeString(storageFormat);
            parcel.writeInt(size);
            switch (storageFormat) {
               case "file": {
                  // A fresh UUID names the stash file, and only that key travels in the parcel.
                  final String stashKey = UUID.randomUUID().toString();
                  parcel.writeString(stashKey);
                  final File file = ParcelRuntime.stash.insert(stashKey);
                  try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                     for (final Map.Entry<String, Tree> entry : map.entrySet()) {
                        final String key = entry.getKey();
                        parcel.writeString(key);
                        final Tree tree = entry.getValue();
                        // Null and legacy trees are written entirely into the parcel and add
                        // nothing to the file. This keeps the file in step with the reader, which
                        // takes file bytes only for mode 1 slots.
                        if (writeNullOrFlattenable(tree, parcel)) {
                           continue;
                        }
                        parcel.writeInt(1);
                        if (classNames != null) {
                           classNames.add(tree.getClass().getName());
                        }
                        startWriteMarker(instanceId, storageFormat, tree);
                        byte[] bytes;
                        if (serializedByKey != null) {
                           bytes = serializedByKey.get(key);
                        } else {
                           bytes = serializeTree(tree, instanceId);
                        }
                        // Bytes go to the file, then class name, type tag and length go to the
                        // parcel; the reader consumes each entry in that same sequence.
                        fileOutputStream.write(bytes);
                        writeTreeClass(parcel, tree);
                        parcel.writeInt(bytes.length);
                        endWriteMarker(instanceId);
                     }
                  } catch (IOException e) {
                     // The write marker is ended with the error text, and the failure is rethrown
                     // as an unchecked RuntimeException wrapping the IOException.
                     if (hasLogger) {
                        markParcelError(17432597, instanceId, e.toString());
                     }
                     throw new RuntimeException("Failed to write parcel file", e);
                  }
                  break;
               }
               // Any format other than "file", including "default", stores the payload inline
               // right after its length, as the reader expects.
               default: {
                  for (final Map.Entry<String, Tree> entry : map.entrySet()) {
                     final String key = entry.getKey();
                     parcel.writeString(key);
                     final Tree tree = entry.getValue();
                     if (writeNullOrFlattenable(tree, parcel)) {
                        continue;
                     }
                     parcel.writeInt(1);
                     if (classNames != null) {
                        classNames.add(tree.getClass().getName());
                     }
                     startWriteMarker(instanceId, storageFormat, tree);
                     byte[] bytes;
                     if (serializedByKey != null) {
                        bytes = serializedByKey.get(key);
                     } else {
                        bytes = serializeTree(tree, instanceId);
                     }
                     writeTreeClass(parcel, tree);
                     parcel.writeInt(bytes.length);
                     parcel.writeByteArray(bytes);
                     endWriteMarker(instanceId);
                  }
                  break;
               }
            }
            // Reports the sampled class names, the entry count and the body bytes written on the
            // collection write marker.
            ParcelMapCodec.recordParcel(17432598, instanceId, classNames, size, parcel.dataPosition() - dataPosition);
         } else {
            // Codecs that are neither ParcelTreeCodec nor ParcelMapCodec write a List<Tree>; a
            // value that is not a List throws ClassCastException here.
            final List<Tree> list = (List<Tree>) value;
            final QuickPerformanceLogger logger = ParcelRuntime.logger;
            final boolean hasLogger = logger != null;
            if (list == null) {
               parcel.writeInt(-1);
               return;
            }
            parcel.writeInt(2);
            final int dataPosition = parcel.dataPosition();
            final boolean sampled = ParcelMetrics.isSampled(17432598, instanceId);
            ArrayList<byte[]> serialized = null;
            Set<String> classNames;
            if (sampled) {
               classNames = new HashSet<>();
            } else {
               classNames = null;
            }
            final int size = list.size();
            if (ParcelRuntime.stash == null) {
               storageFormat = "default";
            } else if ("dynamic".equals(requestedFormat)) {
               // Unlike the map cache, this list keeps a null placeholder for each null or invalid
               // tree, so serialized.get(i) lines up with list.get(i).
               serialized = new ArrayList<>(size);
               int length = 0;
               for (final Tree tree : list) {
                  if (tree == null || !tree.isValid()) {
                     serialized.add(null);
                     continue;
                  }
                  final byte[] bytes = serializeTree(tree, instanceId);
                  serialized.add(bytes);
                  length += bytes.length;
               }
               storageFormat = chooseStorageFormat(length, requestedFormat, ParcelRuntime.experimentGate);
            }
            parcel.writeString(storageFormat);
            parcel.writeInt(size);
            switch (storageFormat) {
               case "file": {
                  final String stashKey = UUID.randomUUID().toString();
                  parcel.writeString(stashKey);
                  final File file = ParcelRuntime.stash.insert(stashKey);
                  try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                     // Indexing by i, rather than iterating, is what lets the cached arrays be
                     // matched to their trees.
                     for (int i = 0; i < size; i++) {
                        final Tree tree = list.get(i);
                        if (writeNullOrFlattenable(tree, parcel)) {
                           continue;
                        }
                        parcel.writeInt(1);
                        final String name = tree.getClass().getName();
                        if (classNames != null) {
                           classNames.add(name);
                        }
                        byte[] bytes;
                        if (serialized != null) {
                           bytes = serialized.get(i);
                        } else {
                           bytes = serializeTree(tree, instanceId);
                        }
                        startWriteMarker(instanceId, storageFormat, tree);
                        fileOutputStream.write(bytes);
                        writeTreeClass(parcel, tree);
                        parcel.writeInt(bytes.length);
                        endWriteMarker(instanceId);
                     }
                  } catch (IOException e) {
                     if (hasLogger) {
                        markParcelError(17432597, instanceId, e.toString());
                     }
                     throw new RuntimeException("Failed to write parcel file", e);
                  }
                  break;
               }
               default: {
                  for (int i = 0; i < size; i++) {
                     final Tree tree = list.get(i);
                     if (writeNullOrFlattenable(tree, parcel)) {
                        continue;
                     }
                     parcel.writeInt(1);
                     final String name = tree.getClass().getName();
                     if (classNames != null) {
                        classNames.add(name);
                     }
                     byte[] bytes;
                     if (serialized != null) {
                        bytes = serialized.get(i);
                     } else {
                        bytes = serializeTree(tree, instanceId);
                     }
                     startWriteMarker(instanceId, storageFormat, tree);
                     writeTreeClass(parcel, tree);
                     parcel.writeInt(bytes.length);
                     parcel.writeByteArray(bytes);
                     endWriteMarker(instanceId);
                  }
                  break;
               }
            }
            ParcelMetrics.recordParcel(17432598, instanceId, classNames, size, parcel.dataPosition() - dataPosition);
         }
      } else {
         // Single tree: once writeNullOrFlattenable has handled null and legacy trees, the layout
         // is mode 1, format, class name, type tag, length, then a stash key or the inline bytes.
         final Tree tree = (Tree) value;
         final QuickPerformanceLogger logger = ParcelRuntime.logger;
         final boolean hasLogger = logger != null;
         if (writeNullOrFlattenable(tree, parcel)) {
            return;
         }
         parcel.writeInt(1);
         // Forcing "default" here also makes chooseStorageFormat return it unchanged, so "file" is
         // chosen only when a stash existed at this check.
         if (ParcelRuntime.stash == null) {
            storageFormat = "default";
         }
         // The marker is annotated with storageFormat before it is resolved, so a dynamic request
         // is logged as "dynamic" rather than as the format finally used.
         startWriteMarker(instanceId, storageFormat, tree);
         final byte[] bytes = serializeTree(tree, instanceId);
         final int length = bytes.length;
         // Unlike the collections, the single tree is always serialized first, and its own
         // compressed size decides between "default" and "file".
         final String format = chooseStorageFormat(length, storageFormat, ParcelRuntime.experimentGate);
         parcel.writeString(format);
         writeTreeClass(parcel, tree);
         switch (format) {
            case "file": {
               final String stashKey = UUID.randomUUID().toString();
               final File stashFile = ParcelRuntime.stash.insert(stashKey);
               try (FileOutputStream fileOutputStream = new FileOutputStream(stashFile)) {
                  fileOutputStream.write(bytes);
               } catch (IOException e) {
                  if (hasLogger) {
                     logger.markerAnnotate(17432597, instanceId, "parceling_error", e.toString());
                     logger.markerEnd(17432597, instanceId, (short) 87);
                  }
                  throw new RuntimeException("Failed to write parcel file", e);
               }
               // Length is written before the stash key, the order readValue reads them in; the
               // reader sizes its buffer from this length.
               parcel.writeInt(length);
               parcel.writeString(stashKey);
               endWriteMarker(instanceId);
               return;
            }
            default: {
               // Inline path: length, then the array. writeByteArray also stores its own length,
               // which readByteArray checks against the reader's presized buffer.
               parcel.writeInt(length);
               parcel.writeByteArray(bytes);
               endWriteMarker(instanceId);
               return;
            }
         }
      }
   }
}
