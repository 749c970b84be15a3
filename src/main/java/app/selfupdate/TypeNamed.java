package app.selfupdate;

/** SKELETON */
public class TypeNamed {
}
