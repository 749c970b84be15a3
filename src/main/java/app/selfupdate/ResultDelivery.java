package app.selfupdate;

/** SKELETON */
public class ResultDelivery {
}
