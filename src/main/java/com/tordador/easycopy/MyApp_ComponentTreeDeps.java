/*
 * Declares an empty final class that has no members or behavior.
 */
package com.tordador.easycopy;

public final class MyApp_ComponentTreeDeps {
}
