/*
 * Empty implementation of db, held in KeyAction's internalValueMap field.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.db;

final class KeyActionValueMap implements db {
}
