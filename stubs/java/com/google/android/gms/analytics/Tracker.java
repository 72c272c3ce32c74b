/*
 * Stand-in for the analytics service's tracker under its public name; the app holds the one
 * tracker both as Tracker and as i.
 */
package com.google.android.gms.analytics;

public class Tracker extends i {
}
