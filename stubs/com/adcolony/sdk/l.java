/* Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: see README. */
package com.adcolony.sdk;

/** A reward: its amount and its name. */
public final class l {
    public final int a;
    public final String b;

    l(int amount, String name) {
        this.a = amount;
        this.b = name;
    }
}
