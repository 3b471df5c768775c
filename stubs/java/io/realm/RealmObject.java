/*
 * Stand-in for Realm's RealmObject (Realm's native library and bytecode transformer do not run
 * here): the base of every class the app stores.
 */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
