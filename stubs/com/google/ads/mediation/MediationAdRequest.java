package com.google.ads.mediation;

/** Stand-in for the older AdMob mediation API: the request handed to a custom event. */
public final class MediationAdRequest {
}
