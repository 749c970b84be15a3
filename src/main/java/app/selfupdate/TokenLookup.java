package app.selfupdate;

/** SKELETON */
public class TokenLookup {
}
