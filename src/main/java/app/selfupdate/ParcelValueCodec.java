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
 * Reads and writes GraphQL trees, and maps or lists of them, to a Parcel. The wire layout is fixed
 * by writeValue and mirrored field by field in readValue, so any change on one side must be made
 * on the other.
 */
public abstract class ParcelValueCodec {
   public static final Random random = new Random();

   // Modes -1 and 1 are handled by the caller; mode 3 is the legacy flatbuffer encoding.
   private static final Tree readTreeByMode(int i, Parcel parcel) {
      if (i != -1 && i != 1) {
         if (i != 3) {
            // An unknown mode is the one read error that throws. Every other malformed input in
            // readValue logs an error and returns null.
            throw new IllegalStateException("Invalid mode integer at beginning of parcel: " + i);
         } else {
            DebugLog.info(ExtraObjectsMethodsForWeb.$const$string(52), "Parceling deprecated flatbuffer model");
            return (Tree) FlattenableParcelCodec.readFlattenable(parcel);
         }
      } else {
         return null;
      }
   }

   /**
    * Gunzips a payload from serializeTree and rebuilds a tree of the named class. modelVersion is
    * the int that writeTreeClass wrote as the type tag.
    */
   private static final Tree inflateTree(byte[] bytes, int instanceId, String className, int modelVersion) throws Exception {
      final QuickPerformanceLogger quickPerformanceLogger = ParcelRuntime.logger;
      final boolean b = quickPerformanceLogger != null;
      // A missing class throws here, before the try, so the read marker is not ended in this
      // method. Callers catch it as a plain Exception.
      final Class cls = Class.forName(className);
      try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
           ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
           GZIPInputStream source = new GZIPInputStream(byteArrayInputStream, 1024)) {
         final byte[] array = new byte[1024];
         while (true) {
            final int read = source.read(array);
            if (read == -1) {
               break;
            }
            byteArrayOutputStream.write(array, 0, read);
         }
         // The whole decompressed payload is kept in memory before deserializing.
         final Tree result = GraphQLServiceProvider.getInstance().deserializeTreeFromByteBuffer(ByteBuffer.wrap(byteArrayOutputStream.toByteArray()), cls, modelVersion);
         if (b) {
            if (result == null) {
               markParcelError(17432596, instanceId, "Null result returned from tree serializer");
            } else {
               quickPerformanceLogger.markerAnnotate(17432596, instanceId, "parceled_model_type", result.getClass().getName());
            }
         }
         return result;
      } catch (Exception e) {
         // A failure ends the read marker with code 87 and rethrows. The caller still turns the
         // failure into a null result.
         if (b) {
            quickPerformanceLogger.markerEnd(17432596, instanceId, (short) 87);
         }
         throw e;
      }
   }

   // "dynamic" keeps small payloads in the parcel and moves large ones to a stash file.
   private static String chooseStorageFormat(int n, String s, ExperimentGate experimentGate) {
      // n is the compressed size in bytes. The result is only "default" or "file", or s unchanged
      // when s is not "dynamic".
      if ("dynamic".equals(s)) {
         if (experimentGate == null) {
            return "default";
         }
         // The threshold is in KiB. With the default of 30 it is 30 * 1024 = 30720 bytes, so 30000
         // bytes stays inline and 40000 bytes goes to a stash file. The gate must be an
         // ExperimentConfig or this cast fails.
         if (n < ((ExperimentConfig) experimentGate).getLong(563976451392079L, 30L) * 1024L) {
            return "default";
         }
         s = "file";
      }
      return s;
   }

   private static void endWriteMarker(int n) {
      final QuickPerformanceLogger logger = ParcelRuntime.logger;
      if (logger == null) {
         return;
      }
      logger.markerEnd(17432597, n, (short) 2);
   }

   private static void markParcelError(int n, int n2, final String s) {
      final QuickPerformanceLogger logger = ParcelRuntime.logger;
      if (logger == null) {
         return;
      }
      logger.markerAnnotate(n, n2, "parceling_error", s);
      logger.markerEnd(n, n2, (short) 87);
   }

   private static void startWriteMarker(final int n, final String s, final Tree tree) {
      final QuickPerformanceLogger logger = ParcelRuntime.logger;
      if (logger == null) {
         return;
      }
      logger.markerStart(17432597, n);
      logger.markerAnnotate(17432597, n, "parceled_model_type", tree.getClass().getName());
      logger.markerAnnotate(17432597, n, "parcel_format", s);
      // The stack trace is captured only when the marker is actually recording, because building
      // it costs one string per frame.
      if (logger.isMarkerOn(17432597, n)) {
         final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
         final String[] array = new String[stackTrace.length];
         for (int i = 0; i < stackTrace.length; ++i) {
            array[i] = stackTrace[i].toString();
         }
         logger.markerAnnotate(17432597, n, "parcel_stack_trace", array);
      }
      logger.markerPoint(17432597, n, "start_parcel");
   }

   /**
    * The reader reads these two values in this order: the class name for Class.forName, then the
    * int passed to inflateTree as modelVersion.
    */
   private static final void writeTreeClass(final Parcel parcel, final Tree tree) {
      parcel.writeString(tree.getClass().getName());
      parcel.writeInt(tree.getTypeTag());
   }

   private static void startReadMarker(final String s, final int n) {
      final QuickPerformanceLogger logger = ParcelRuntime.logger;
      if (logger == null) {
         return;
      }
      logger.markerStart(17432596, n);
      if (logger.isMarkerOn(17432596, n)) {
         final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
         final String[] array = new String[stackTrace.length];
         for (int i = 0; i < stackTrace.length; ++i) {
            array[i] = stackTrace[i].toString();
         }
         logger.markerAnnotate(17432596, n, "parcel_stack_trace", array);
      }
      logger.markerPoint(17432596, n, "start_parcel");
      logger.markerAnnotate(17432596, n, "parcel_format", s);
   }

   private static void endReadMarker(final byte[] bytes, final int n) {
      final QuickPerformanceLogger logger = ParcelRuntime.logger;
      if (logger == null) {
         return;
      }
      logger.markerAnnotate(17432596, n, "parceled_model_size", bytes.length);
      logger.markerEnd(17432596, n, (short) 2);
   }

   // Writes null and legacy flatbuffer trees directly; returns false when the tree still has to be serialized.
   private static final boolean writeNullOrFlattenable(final Tree tree, final Parcel parcel) {
      // Mode -1 means null. It is the same sentinel that readValue checks first.
      if (tree == null) {
         parcel.writeInt(-1);
         return true;
      }
      // Only invalid trees may be flatbuffer models. An invalid tree of any other type is rejected
      // rather than serialized.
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

   private static final byte[] serializeTree(final Tree tree, final int n) {
      final QuickPerformanceLogger logger = ParcelRuntime.logger;
      final boolean b = logger != null;
      try {
         final ByteBuffer buffer = GraphQLServiceProvider.getInstance().serializeTreeToByteBuffer(tree);
         // The array is sized by limit(), which assumes the returned buffer is positioned at 0.
         // Otherwise get() would underflow.
         final byte[] bytes = new byte[buffer.limit()];
         buffer.get(bytes);
         try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            // The GZIP stream must be closed before toByteArray() so that its trailer is flushed.
            // Reading the bytes inside this block would give a truncated stream.
            try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
               gzipOutputStream.write(bytes);
            }
            final byte[] compressed = byteArrayOutputStream.toByteArray();
            if (b) {
               logger.markerAnnotate(17432597, n, "parceled_model_size", compressed.length);
            }
            return compressed;
         }
      } catch (IOException e) {
         if (b) {
            logger.markerEnd(17432597, n, (short) 87);
         }
         // An I/O failure ends the write marker with code 87 before throwing, so no marker is left
         // open.
         throw new IllegalArgumentException(StringPool.$const$string(220), e);
      }
   }

   /**
    * Single-tree layout: mode int, then format, class name, type tag and length. After that come
    * either the inline byte array or a stash key. Map and list layout: 2 (or -1 for null), format,
    * entry count, a stash key in "file" mode, then one record per entry.
    */
   public final Object readValue(final Parcel parcel, final int n) {
      if (this instanceof ParcelTreeCodec) {
         final int int1 = parcel.readInt();
         if (int1 == -1) {
            return null;
         }
         // readTreeByMode returns null for mode 1, which is the serialized form read below. Mode
         // -1 was already handled above.
         final Tree tree = readTreeByMode(int1, parcel);
         if (tree != null) {
            return tree;
         }
         final String string = parcel.readString();
         if (string == null) {
            markParcelError(17432596, n, "Missing format while reading parcel");
            return null;
         }
         final String s2 = parcel.readString();
         final int version = parcel.readInt();
         startReadMarker(string, n);
         // The length comes before the stash key. This matches the write order in the "file" case.
         final byte[] array = new byte[parcel.readInt()];
         if ("file".equals(string)) {
            final String s3 = parcel.readString();
            if (s3 == null) {
               markParcelError(17432596, n, "Missing stash key while reading parcel");
               return null;
            }
            final Stash stash = ParcelRuntime.stash;
            if (stash == null) {
               markParcelError(17432596, n, "stash unavailable while reading parcel");
               return null;
            }
            final File resource = stash.getResource(s3);
            try (FileInputStream fileInputStream = new FileInputStream(resource)) {
               fileInputStream.read(array);
            } catch (IOException ex) {
               markParcelError(17432596, n, ex.toString());
               return null;
            }
         } else {
            // readByteArray reads its own length prefix. The array must already be exactly that
            // long, or the Parcel rejects the read.
            parcel.readByteArray(array);
         }
         final Tree result;
         try {
            result = inflateTree(array, n, s2, version);
         } catch (Exception ex3) {
            markParcelError(17432596, n, ex3.toString());
            return null;
         }
         endReadMarker(array, n);
         return result;
      }
      if (this instanceof ParcelMapCodec) {
         // This also rejects the -1 null header, so a null map reads back as null.
         if (parcel.readInt() != 2) {
            return null;
         }
         // Taken after the header int, so the size recorded below excludes it.
         final int dataPosition = parcel.dataPosition();
         boolean b;
         if (ParcelMapCodec.isSampled(17432599, n)) {
            b = true;
         } else {
            b = false;
         }
         final String string2 = parcel.readString();
         if (string2 == null) {
            markParcelError(17432599, n, "Missing format while reading parcel");
            return null;
         }
         Set<String> hashSet;
         if (b) {
            hashSet = new HashSet<>();
         } else {
            hashSet = null;
         }
         final int int2 = parcel.readInt();
         // Checked before the count is used as the HashMap capacity, which would throw on a
         // negative value.
         if (int2 < 0) {
            markParcelError(17432599, n, "Missing data length while reading parcel");
            return null;
         }
         final HashMap<String, Tree> hashMap = new HashMap<>(int2);
         // In "file" mode all serialized entries share one stash file. Their bytes are laid end to
         // end in entry order, and only their lengths are stored in the parcel.
         if ("file".equals(string2)) {
            final String string4 = parcel.readString();
            if (string4 == null) {
               markParcelError(17432599, n, "Missing stash key while reading parcel");
               return null;
            }
            final Stash stash = ParcelRuntime.stash;
            if (stash == null) {
               markParcelError(17432599, n, "stash unavailable while reading parcel");
               return null;
            }
            final File resource2 = stash.getResource(string4);
            try (FileInputStream fileInputStream2 = new FileInputStream(resource2)) {
               for (int i = 0; i < int2; ++i) {
                  // The key is read before the mode because the writer emits the key even for null
                  // or flatbuffer values.
                  final String string5 = parcel.readString();
                  if (string5 == null) {
                     markParcelError(17432599, n, "Missing map entry key in deserialization");
                     return null;
                  }
                  final int int4 = parcel.readInt();
                  if (int4 == -1) {
                     hashMap.put(string5, null);
                     continue;
                  }
                  Tree tree2 = readTreeByMode(int4, parcel);
                  if (tree2 == null) {
                     final String string6 = parcel.readString();
                     if (string6 == null) {
                        markParcelError(17432599, n, "Missing class name in deserialization");
                        return null;
                     }
                     startReadMarker(string2, n);
                     final int version2 = parcel.readInt();
                     final byte[] array4 = new byte[parcel.readInt()];
                     // Reads the next slice of the shared file. Null and flatbuffer entries wrote
                     // nothing to it, so they must not consume bytes here.
                     fileInputStream2.read(array4);
                     try {
                        tree2 = inflateTree(array4, n, string6, version2);
                     } catch (Exception ex8) {
                        // A failed entry ends both the per-tree marker and the collection marker,
                        // and the whole map reads as null.
                        markParcelError(17432596, n, ex8.toString());
                        markParcelError(17432599, n, ex8.toString());
                        return null;
                     }
                     if (tree2 != null && hashSet != null) {
                        hashSet.add(tree2.getClass().getName());
                     }
                     endReadMarker(array4, n);
                  }
                  hashMap.put(string5, tree2);
               }
            } catch (IOException ex6) {
               markParcelError(17432599, n, ex6.toString());
               return null;
            }
         } else {
            for (int i = 0; i < int2; ++i) {
               final String string3 = parcel.readString();
               if (string3 == null) {
                  markParcelError(17432599, n, "Missing map entry key in deserialization");
                  return null;
               }
               final int int3 = parcel.readInt();
               if (int3 == -1) {
                  hashMap.put(string3, null);
                  continue;
               }
               final Tree tree = readTreeByMode(int3, parcel);
               if (tree != null) {
                  hashMap.put(string3, tree);
                  continue;
               }
               final String s4 = parcel.readString();
               if (s4 == null) {
                  markParcelError(17432599, n, "Missing class name in deserialization");
                  return null;
               }
               startReadMarker(string2, n);
               final int version = parcel.readInt();
               final byte[] array3 = new byte[parcel.readInt()];
               parcel.readByteArray(array3);
               final Tree inflateTree3;
               try {
                  inflateTree3 = inflateTree(array3, n, s4, version);
               } catch (Exception ex4) {
                  markParcelError(17432596, n, ex4.toString());
                  markParcelError(17432599, n, ex4.toString());
                  return null;
               }
               if (inflateTree3 != null && hashSet != null) {
                  hashSet.add(inflateTree3.getClass().getName());
               }
               endReadMarker(array3, n);
               hashMap.put(string3, inflateTree3);
            }
         }
         // The class-name set is non-null only when sampled, so class names are collected only
         // then.
         ParcelMapCodec.recordParcel(17432599, n, hashSet, int2, parcel.dataPosition() - dataPosition);
         return hashMap;
      } else {
         // A list uses the same layout as a map, minus the per-entry key.
         if (parcel.readInt() != 2) {
            return null;
         }
         final int dataPosition2 = parcel.dataPosition();
         Set<String> hashSet2;
         if (ParcelMetrics.isSampled(17432599, n)) {
            hashSet2 = new HashSet<>();
         } else {
            hashSet2 = null;
         }
         final String string7 = parcel.readString();
         if (string7 == null) {
            markParcelError(17432599, n, "Missing format while reading parcel");
            return null;
         }
         final int int5 = parcel.readInt();
         // Checked before the count is used as the ArrayList capacity.
         if (int5 < 0) {
            markParcelError(17432599, n, "Missing data length while reading parcel");
            return null;
         }
         final ArrayList<Tree> list3 = new ArrayList<>(int5);
         if ("file".equals(string7)) {
            final String stashKey = parcel.readString();
            if (stashKey == null) {
               markParcelError(17432599, n, "Missing stash key while reading parcel");
               return null;
            }
            final Stash stash = ParcelRuntime.stash;
            if (stash == null) {
               markParcelError(17432599, n, "stash unavailable while reading parcel");
               return null;
            }
            final File resource3 = stash.getResource(stashKey);
            try (FileInputStream fileInputStream3 = new FileInputStream(resource3)) {
               for (int i = 0; i < int5; ++i) {
                  final int int6 = parcel.readInt();
                  if (int6 == -1) {
                     list3.add(null);
                     continue;
                  }
                  Tree tree5 = readTreeByMode(int6, parcel);
                  if (tree5 == null) {
                     startReadMarker(string7, n);
                     final String string8 = parcel.readString();
                     if (string8 == null) {
                        markParcelError(17432599, n, "Missing class name in deserialization");
                        return null;
                     }
                     final int version3 = parcel.readInt();
                     final byte[] array6 = new byte[parcel.readInt()];
                     // The same sequential-slice rule as for maps: entries must be read in the
                     // order they were written.
                     fileInputStream3.read(array6);
                     try {
                        tree5 = inflateTree(array6, n, string8, version3);
                     } catch (Exception ex) {
                        markParcelError(17432596, n, ex.toString());
                        markParcelError(17432599, n, ex.toString());
                        return null;
                     }
                     if (tree5 != null && hashSet2 != null) {
                        hashSet2.add(tree5.getClass().getName());
                     }
                     endReadMarker(array6, n);
                  }
                  list3.add(tree5);
               }
            } catch (IOException ex10) {
               markParcelError(17432599, n, ex10.toString());
               return null;
            }
         } else {
            for (int i = 0; i < int5; ++i) {
               final int int7 = parcel.readInt();
               if (int7 == -1) {
                  list3.add(null);
                  continue;
               }
               final Tree readTreeByMode = readTreeByMode(int7, parcel);
               if (readTreeByMode != null) {
                  list3.add(readTreeByMode);
               } else {
                  startReadMarker(string7, n);
                  final String className2 = parcel.readString();
                  if (className2 == null) {
                     markParcelError(17432599, n, "Missing class name in deserialization");
                     return null;
                  }
                  final int modelVersion = parcel.readInt();
                  final byte[] array8 = new byte[parcel.readInt()];
                  parcel.readByteArray(array8);
                  final Tree inflateTree9;
                  try {
                     inflateTree9 = inflateTree(array8, n, className2, modelVersion);
                  } catch (Exception ex15) {
                     markParcelError(17432596, n, ex15.toString());
                     markParcelError(17432599, n, ex15.toString());
                     return null;
                  }
                  if (inflateTree9 != null && hashSet2 != null) {
                     hashSet2.add(inflateTree9.getClass().getName());
                  }
                  endReadMarker(array8, n);
                  list3.add(inflateTree9);
               }
            }
         }
         ParcelMetrics.recordParcel(17432599, n, hashSet2, list3.size(), parcel.dataPosition() - dataPosition2);
         return list3;
      }
   }

   /**
    * Writes the layout that readValue expects. s is the requested format ("default", "file" or
    * "dynamic"), and n is the instance id for the performance markers.
    */
   public final void writeValue(final Parcel parcel, final Object obj, final String s, final int n) {
      String s2 = s;
      if (!(this instanceof ParcelTreeCodec)) {
         if (this instanceof ParcelMapCodec) {
            final Map<String, Tree> map2 = (Map<String, Tree>) obj;
            final QuickPerformanceLogger logger = ParcelRuntime.logger;
            final boolean hasLogger = logger != null;
            // A null map is written as a single -1. The reader's != 2 check turns it back into
            // null.
            if (map2 == null) {
               parcel.writeInt(-1);
               return;
            }
            parcel.writeInt(2);
            final int dataPosition = parcel.dataPosition();
            boolean b;
            if (ParcelMapCodec.isSampled(17432598, n)) {
               b = true;
            } else {
               b = false;
            }
            HashMap<String, byte[]> hashMap = null;
            Set<String> hashSet;
            if (b) {
               hashSet = new HashSet<>();
            } else {
               hashSet = null;
            }
            final int size = map2.size();
            // Without a stash no file can be written, so even a requested "file" becomes inline.
            if (ParcelRuntime.stash == null) {
               s2 = "default";
            } else if ("dynamic".equals(s)) {
               // In "dynamic" mode every entry is serialized up front so the total compressed size
               // can pick the format. The bytes are reused below instead of being serialized
               // twice.
               hashMap = new HashMap<>(size);
               int length = 0;
               for (final Map.Entry<String, Tree> entry : map2.entrySet()) {
                  final Tree value = entry.getValue();
                  if (value == null || !value.isValid()) {
                     continue;
                  }
                  final byte[] serializeTree = serializeTree(value, n);
                  hashMap.put(entry.getKey(), serializeTree);
                  length += serializeTree.length;
               }
               s2 = chooseStorageFormat(length, s, ParcelRuntime.experimentGate);
            }
            // The format is written before the count because the reader needs it to know whether a
            // stash key follows.
            parcel.writeString(s2);
            parcel.writeInt(size);
            switch (s2) {
               case "file": {
                  // Each write gets a fresh random stash key, so one parcel never shares a file
                  // with another.
                  final String s7 = UUID.randomUUID().toString();
                  parcel.writeString(s7);
                  final File file = ParcelRuntime.stash.insert(s7);
                  try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                     for (final Map.Entry<String, Tree> entry2 : map2.entrySet()) {
                        final String s6 = entry2.getKey();
                        // The key is written for every entry, including null and flatbuffer
                        // values, to match the reader.
                        parcel.writeString(s6);
                        final Tree tree = entry2.getValue();
                        if (writeNullOrFlattenable(tree, parcel)) {
                           continue;
                        }
                        parcel.writeInt(1);
                        if (hashSet != null) {
                           hashSet.add(tree.getClass().getName());
                        }
                        startWriteMarker(n, s2, tree);
                        byte[] serializeTree2;
                        if (hashMap != null) {
                           serializeTree2 = hashMap.get(s6);
                        } else {
                           serializeTree2 = serializeTree(tree, n);
                        }
                        // The bytes go to the file in the same order as the entries go to the
                        // parcel. The reader depends on this to slice the file.
                        fileOutputStream.write(serializeTree2);
                        writeTreeClass(parcel, tree);
                        // Only the length is stored in the parcel. The data lives in the file at
                        // the running offset.
                        parcel.writeInt(serializeTree2.length);
                        endWriteMarker(n);
                     }
                  } catch (IOException e) {
                     // The marker is ended before the RuntimeException, so a failed write leaves
                     // no open marker.
                     if (hasLogger) {
                        markParcelError(17432597, n, e.toString());
                     }
                     throw new RuntimeException("Failed to write parcel file", e);
                  }
                  break;
               }
               default: {
                  for (final Map.Entry<String, Tree> entry2 : map2.entrySet()) {
                     final String s6 = entry2.getKey();
                     parcel.writeString(s6);
                     final Tree tree = entry2.getValue();
                     if (writeNullOrFlattenable(tree, parcel)) {
                        continue;
                     }
                     parcel.writeInt(1);
                     if (hashSet != null) {
                        hashSet.add(tree.getClass().getName());
                     }
                     startWriteMarker(n, s2, tree);
                     byte[] serializeTree2;
                     if (hashMap != null) {
                        serializeTree2 = hashMap.get(s6);
                     } else {
                        serializeTree2 = serializeTree(tree, n);
                     }
                     writeTreeClass(parcel, tree);
                     parcel.writeInt(serializeTree2.length);
                     parcel.writeByteArray(serializeTree2);
                     endWriteMarker(n);
                  }
                  break;
               }
            }
            // Records the parcel bytes written after the header int, with the class names only
            // when sampled.
            ParcelMapCodec.recordParcel(17432598, n, hashSet, size, parcel.dataPosition() - dataPosition);
         } else {
            final List<Tree> list = (List<Tree>) obj;
            final QuickPerformanceLogger logger = ParcelRuntime.logger;
            final boolean hasLogger = logger != null;
            if (list == null) {
               parcel.writeInt(-1);
               return;
            }
            parcel.writeInt(2);
            final int dataPosition = parcel.dataPosition();
            final boolean b = ParcelMetrics.isSampled(17432598, n);
            ArrayList<byte[]> serialized = null;
            Set<String> hashSet;
            if (b) {
               hashSet = new HashSet<>();
            } else {
               hashSet = null;
            }
            final int size = list.size();
            if (ParcelRuntime.stash == null) {
               s2 = "default";
            } else if ("dynamic".equals(s)) {
               serialized = new ArrayList<>(size);
               int length = 0;
               for (final Tree tree : list) {
                  if (tree == null || !tree.isValid()) {
                     serialized.add(null);
                     continue;
                  }
                  final byte[] serializeTree = serializeTree(tree, n);
                  serialized.add(serializeTree);
                  length += serializeTree.length;
               }
               s2 = chooseStorageFormat(length, s, ParcelRuntime.experimentGate);
            }
            parcel.writeString(s2);
            parcel.writeInt(size);
            switch (s2) {
               case "file": {
                  final String s7 = UUID.randomUUID().toString();
                  parcel.writeString(s7);
                  final File file = ParcelRuntime.stash.insert(s7);
                  try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                     for (int i = 0; i < size; i++) {
                        final Tree tree = list.get(i);
                        if (writeNullOrFlattenable(tree, parcel)) {
                           continue;
                        }
                        parcel.writeInt(1);
                        final String name = tree.getClass().getName();
                        if (hashSet != null) {
                           hashSet.add(name);
                        }
                        byte[] serializeTree2;
                        if (serialized != null) {
                           // The index-aligned list of pre-serialized bytes relies on the list not
                           // changing between the two passes.
                           serializeTree2 = serialized.get(i);
                        } else {
                           serializeTree2 = serializeTree(tree, n);
                        }
                        startWriteMarker(n, s2, tree);
                        fileOutputStream.write(serializeTree2);
                        writeTreeClass(parcel, tree);
                        parcel.writeInt(serializeTree2.length);
                        endWriteMarker(n);
                     }
                  } catch (IOException e) {
                     if (hasLogger) {
                        markParcelError(17432597, n, e.toString());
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
                     if (hashSet != null) {
                        hashSet.add(name);
                     }
                     byte[] serializeTree2;
                     if (serialized != null) {
                        serializeTree2 = serialized.get(i);
                     } else {
                        serializeTree2 = serializeTree(tree, n);
                     }
                     startWriteMarker(n, s2, tree);
                     writeTreeClass(parcel, tree);
                     parcel.writeInt(serializeTree2.length);
                     parcel.writeByteArray(serializeTree2);
                     endWriteMarker(n);
                  }
                  break;
               }
            }
            ParcelMetrics.recordParcel(17432598, n, hashSet, size, parcel.dataPosition() - dataPosition);
         }
      } else {
         final Tree tree = (Tree) obj;
         final QuickPerformanceLogger logger3 = ParcelRuntime.logger;
         final boolean c = logger3 != null;
         if (writeNullOrFlattenable(tree, parcel)) {
            return;
         }
         parcel.writeInt(1);
         // The stash check comes before chooseStorageFormat, so "file" and "dynamic" fall back to
         // inline when no stash exists.
         if (ParcelRuntime.stash == null) {
            s2 = "default";
         }
         // The marker starts before serialization so that serializeTree's size annotation and
         // error end apply to it.
         startWriteMarker(n, s2, tree);
         final byte[] bytes = serializeTree(tree, n);
         final int length2 = bytes.length;
         // For a single tree the format can only be chosen after serialization, because "dynamic"
         // depends on the compressed size.
         final String format = chooseStorageFormat(length2, s2, ParcelRuntime.experimentGate);
         // The format follows mode 1 and comes before the class name and type tag, in the order
         // readValue reads them.
         parcel.writeString(format);
         writeTreeClass(parcel, tree);
         switch (format) {
            case "file": {
               final String s10 = UUID.randomUUID().toString();
               final File insert2 = ParcelRuntime.stash.insert(s10);
               try (FileOutputStream fileOutputStream2 = new FileOutputStream(insert2)) {
                  fileOutputStream2.write(bytes);
               } catch (IOException ex7) {
                  if (c) {
                     logger3.markerAnnotate(17432597, n, "parceling_error", ex7.toString());
                     logger3.markerEnd(17432597, n, (short) 87);
                  }
                  throw new RuntimeException("Failed to write parcel file", ex7);
               }
               // The length is written before the stash key. The reader sizes the array first and
               // then reads the key.
               parcel.writeInt(length2);
               parcel.writeString(s10);
               endWriteMarker(n);
               return;
            }
            default: {
               parcel.writeInt(length2);
               parcel.writeByteArray(bytes);
               endWriteMarker(n);
               return;
            }
         }
      }
   }
}
