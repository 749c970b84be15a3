package app.selfupdate;

/**
 * Sends an upload's partitions; one of the upload dependencies.
 */
public interface PartitionSender {
}
