package com.lanledex.zalterel.repository;

/** TriangleRepository.Solver.Side's companion: callers name it, it holds nothing. */
public final class SideCompanion {
}
