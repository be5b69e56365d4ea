/*
 * Unit test of the checkout result's success rule: a result succeeds only when it is marked as
 * succeeded and its error status is below 203. Marking success sets a default error with status
 * 200. A later error of 202 still succeeds, while 203 or 400 does not.
 */
package io.lanrara.common.payment.dto;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.common.exception.error.ErrorDTO;

import org.junit.jupiter.api.Test;

class CheckoutResultDTOTest {

    @Test
    void succeedsOnlyWhenMarkedAndWithoutErrorOrWithAStatusBelow203() {
        assertThat(new CheckoutResultDTO().isSucceed()).isFalse();
        assertThat(new CheckoutResultDTO().withSucceed(false).isSucceed()).isFalse();
        CheckoutResultDTO result = new CheckoutResultDTO().withSucceed(true);
        assertThat(result.isSucceed()).isTrue();
        assertThat(result.getError().getStatus()).isEqualTo(200);
        assertThat(result.withError(new ErrorDTO("accepted", 202)).isSucceed()).isTrue();
        assertThat(result.withError(new ErrorDTO("partial", 203)).isSucceed()).isFalse();
        assertThat(result.withError(new ErrorDTO("declined", 400)).isSucceed()).isFalse();
    }
}
