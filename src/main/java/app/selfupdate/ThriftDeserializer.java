/*
 * Reads one struct as a run of field headers until a STOP header. Each header byte gives the value
 * type in its low four bits and the gap from the previous field id in its high four bits. Values
 * are stored in an Object array indexed by field id. readValue reads nested lists, sets and maps
 * recursively; lists and sets both become ArrayLists, and maps become HashMaps.
 */
package app.selfupdate;

import com.facebook.hyperthrift.HyperThriftBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds thrift structs of the registered types from a decoding protocol. A union read takes the id
 * of its set field as its type; fields hold booleans, numbers, strings, lists, sets and maps.
 */
public final class ThriftDeserializer {
    public final TypeRegistry registry;
    public final DecodeProtocol protocol;

    public ThriftDeserializer(TypeRegistry registry, DecodeProtocol protocol) {
        this.registry = registry;
        this.protocol = protocol;
    }

    public static Object deserialize(ThriftDeserializer deserializer, String typeName) throws DecodeException {
        return deserializer.readStruct(typeName);
    }

    private HyperThriftBase readStruct(String typeName) throws DecodeException {
        // An unregistered type name fails before any byte is read.
        TypeRegistry.StructType type = registry.get(typeName);
        if (type == null) {
            throw new DecodeException("Unknown type " + typeName);
        }
        HyperThriftBase struct = type.factory.get();
        struct.A02 = typeName;
        struct.A03 = new Object[type.slots];
        // Every slot starts as HyperThriftBase.A04, so a field that the input leaves out keeps
        // that value.
        Arrays.fill(struct.A03, HyperThriftBase.A04);
        // Holds the previous field id across headers, because an id is usually sent as a gap from
        // it.
        int fieldId = 0;
        while (true) {
            int header = protocol.readByte();
            int valueType = header & 0x0F;
            if (valueType == DecodeProtocol.STOP) {
                break;
            }
            // Example: after field 3, a header whose high nibble is 2 names field 5. A high nibble
            // of 0 means the id follows as its own zigzag number.
            int delta = header >>> 4;
            fieldId = delta != 0 ? fieldId + delta : (int) protocol.readZigzag();
            // A boolean field carries its value in the header's type, so no further byte follows;
            // readValue reads every other type.
            Object value = valueType == DecodeProtocol.BOOLEAN_TRUE || valueType == DecodeProtocol.BOOLEAN_FALSE
                    ? Boolean.valueOf(valueType == DecodeProtocol.BOOLEAN_TRUE)
                    : readValue(valueType);
            // The value is read before the id is checked, and an id outside 0 to slots-1 fails the
            // whole read.
            if (fieldId < 0 || fieldId >= type.slots) {
                throw new DecodeException(typeName + " has no field " + fieldId);
            }
            struct.A03[fieldId] = value;
            // For a union, A00 and A01 both take the id of each field read, so the last field
            // wins.
            if (type.union) {
                struct.A00 = fieldId;
                struct.A01 = fieldId;
            }
        }
        return struct;
    }

    private Object readValue(int valueType) throws DecodeException {
        switch (valueType) {
            case DecodeProtocol.BOOLEAN_TRUE:
            case DecodeProtocol.BOOLEAN_FALSE:
                // Inside a list, set or map a boolean has no field header to carry it, so it takes
                // its own byte, which is compared with BOOLEAN_TRUE.
                return protocol.readByte() == DecodeProtocol.BOOLEAN_TRUE;
            case DecodeProtocol.BYTE:
                return (byte) protocol.readByte();
            case DecodeProtocol.I16:
                return (short) protocol.readZigzag();
            case DecodeProtocol.I32:
                return (int) protocol.readZigzag();
            case DecodeProtocol.I64:
                return protocol.readZigzag();
            case DecodeProtocol.DOUBLE:
                return protocol.readDouble();
            case DecodeProtocol.BINARY:
                return protocol.readString();
            case DecodeProtocol.LIST:
            case DecodeProtocol.SET: {
                int header = protocol.readByte();
                // The element count sits in the high nibble as 0 to 14, and 15 there means the
                // count follows as a varint. Example: a high nibble of 3 reads three elements of
                // the low-nibble type.
                int size = header >>> 4 == 15 ? (int) protocol.readVarint() : header >>> 4;
                List<Object> values = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    values.add(readValue(header & 0x0F));
                }
                return values;
            }
            case DecodeProtocol.MAP: {
                // A map sends its count first. Only a non-empty map then sends one byte with the
                // key type in the high nibble and the value type in the low nibble. A repeated key
                // keeps its last value.
                int size = (int) protocol.readVarint();
                Map<Object, Object> values = new HashMap<>();
                if (size > 0) {
                    int types = protocol.readByte();
                    for (int i = 0; i < size; i++) {
                        values.put(readValue(types >>> 4), readValue(types & 0x0F));
                    }
                }
                return values;
            }
            default:
                throw new DecodeException("Unknown value type " + valueType);
        }
    }
}
