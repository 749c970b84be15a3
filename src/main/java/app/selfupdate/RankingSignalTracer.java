/*
 * Flattens a Jackson object node into trace values. Each field's key gains the rs_ prefix, so
 * score becomes rs_score, and its value is converted by a mapper fetched from ServiceLocator with
 * the ScopeState made in the constructor. Non-object input or a null trace info writes nothing.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.Iterator;
import java.util.Map;

/** Writes client ranking signals into trace info under an "rs_" prefix. */
public final class RankingSignalTracer {

  public ScopeState formatter;

  public RankingSignalTracer(Injector injector) {
    this.formatter = new ScopeState(3, injector);
  }

  public static void writeRankingSignals(RankingSignalTracer formatter, JsonNode rankingSignals,
      TraceInfo traceInfo) {
    if (!(rankingSignals instanceof ObjectNode) || traceInfo == null) {
      return;
    }
    Iterator i = rankingSignals.fields();
    try {
      while (i.hasNext()) {
        Map.Entry field = (Map.Entry) i.next();
        traceInfo.addValue(StringUtils2.concat("rs_", (String) field.getKey()),
            ((JsonMapperHolder) ServiceLocator.get(2, 16829, formatter.formatter))
                .convert(field.getValue()));
      }
    } catch (JsonMappingException e) {
      Logger3.error("ClientRankingSignalFormatter", "Error writing to trace info", e);
    }
  }
}
