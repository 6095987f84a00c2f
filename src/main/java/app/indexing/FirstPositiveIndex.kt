package app.indexing

import common.SampleSet

internal class FirstPositiveIndex : (SampleSet.Samples) -> Int {
    companion object {
        val instance: FirstPositiveIndex = FirstPositiveIndex()
    }

    // Index of the first value above zero, or -1 when there is none.
    override operator fun invoke(samples: SampleSet.Samples): Int {
        var firstPositive = -1

        // Scans left to right, so with values -1.0, 0.0, 2.5, 3.0 the result is 2; zero itself
        // never counts.
        for (i in samples.values.indices) {
            if (samples.values[i] > 0.0) {
                return i
            }
        }

        return firstPositive
    }
}
