/*
 * Declares an empty final class that carries no fields, methods or state.
 */
package com.prideria.crossword;

public final class App_ComponentTreeDeps {
}
