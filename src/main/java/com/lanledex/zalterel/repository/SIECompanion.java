package com.lanledex.zalterel.repository;

/** TriangleRepository.Solver.SIE's companion: callers name it, it holds nothing. */
public final class SIECompanion {
}
