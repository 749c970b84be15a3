package com.facebook.clientsideranking.recentvpvs;

/** SKELETON */
public class RecentVPVsManager {
}
