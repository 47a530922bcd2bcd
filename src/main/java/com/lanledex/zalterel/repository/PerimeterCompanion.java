package com.lanledex.zalterel.repository;

/** TriangleRepository.Solver.Perimeter's companion: callers name it, it holds nothing. */
public final class PerimeterCompanion {
}
