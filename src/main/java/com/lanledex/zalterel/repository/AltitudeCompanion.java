package com.lanledex.zalterel.repository;

/** TriangleRepository.Solver.Altitude's companion: callers name it, it holds nothing. */
public final class AltitudeCompanion {
}
