package com.lanledex.zalterel.repository;

/** TriangleRepository.Solver.Area's companion: callers name it, it holds nothing. */
public final class AreaCompanion {
}
