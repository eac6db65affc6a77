/*
 * A package-private final class that implements db and declares no members.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.db;

final class MouseButtonActionValueMap implements db {
}
