package com.lanledex.zalterel.repository;

/** TriangleRepository.Solver.Angle's companion: callers name it, it holds nothing. */
public final class AngleCompanion {
}
