package app.selfupdate;

/** SKELETON */
public class OrderState {
}
