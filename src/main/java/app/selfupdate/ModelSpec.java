/*
 * A mutable set of public fields with no checks, any of which may be null until set. The Suppliers
 * are asked each time a caller needs them, so their answers can change between calls.
 */
package app.selfupdate;

import com.google.common.base.Supplier;
import java.util.List;

/**
 * Describes one on-device model: its name, the features it reads, the conditions for downloading
 * it, and the switches read at prediction time. predictionId and features are changed in place
 * while a prediction is logged or resent.
 */
public class ModelSpec {
    public String name;
    public String operation;
    public String contextId;
    public String predictionId;
    public List features;
    public List conditions;
    public Supplier skipPrediction;
    public Supplier shouldLog;
    public Supplier tentativelyNegative;
}
