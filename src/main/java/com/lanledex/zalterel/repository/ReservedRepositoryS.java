/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanledex.zalterel.repository;

public final class ReservedRepositoryS {
}
