/*
 * Pins down how NumberUtil turns strings into numbers: fractions and exponents floor to an int,
 * unparsable text yields the default or zero, and extra flags refuse fractions or turn failures
 * into exceptions; also the subtraction that stops at zero and the sign tests.
 */
package io.lanrara.common.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import org.junit.jupiter.api.Test;

class NumberUtilTest {

    @Test
    void parsesWithFallbacksDefaultsAndFloors() {
        assertThat(NumberUtil.getInteger("42", 5)).isEqualTo(42);
        assertThat(NumberUtil.getInteger("12.9", 5)).isEqualTo(12);
        assertThat(NumberUtil.getInteger("1e3", 5)).isEqualTo(1000);
        assertThat(NumberUtil.getInteger("NaN", 5)).isZero();
        // 3000000000 is beyond the int range and comes back as its low 32 bits: 3000000000 − 2^32
        // = −1294967296.
        assertThat(NumberUtil.getInteger("3000000000", 5)).isEqualTo(-1294967296);
        assertThat(NumberUtil.getInteger("junk", 5)).isEqualTo(5);
        assertThat(NumberUtil.getInteger(" ")).isZero();
        // With the third argument false a fraction is refused, so the default 5 comes back instead
        // of 12.
        assertThat(NumberUtil.getInteger("12.9", 5, false)).isEqualTo(5);
        // With the fourth argument true a failed parse throws instead of falling back: null raises
        // a RuntimeException, unreadable text a NumberFormatException.
        assertThatThrownBy(() -> NumberUtil.getInteger(null, 5, true, true)).isInstanceOf(RuntimeException.class);
        assertThatThrownBy(() -> NumberUtil.getInteger("junk", 5, true, true)).isInstanceOf(NumberFormatException.class);
        assertThat(NumberUtil.getLong("", 4L)).isEqualTo(4L);
        // Unlike getInteger, getLong does not floor a fraction, so "1.5" with no default throws.
        assertThatThrownBy(() -> NumberUtil.getLong("1.5")).isInstanceOf(NumberFormatException.class);
        assertThat(NumberUtil.getDouble(" ")).isZero();
        assertThat(NumberUtil.getInt(null)).isZero();
        // 3 − 5 gives 0, not −2.
        assertThat(NumberUtil.safeSubtract(3, 5)).isZero();
        assertThat(NumberUtil.safeSubtract(5, 3)).isEqualTo(2);
        assertThat(NumberUtil.isPositive(1)).isTrue();
        assertThat(NumberUtil.isPositive(0) || NumberUtil.isPositive(null) || NumberUtil.isNegative(null)).isFalse();
        assertThat(NumberUtil.isNegative(-1)).isTrue();
    }
}
