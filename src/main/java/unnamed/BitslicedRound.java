/*
 * Runs one fixed boolean circuit over the numbered fields of a shared CipherState using only AND,
 * AND-NOT, OR and XOR, so bit i of every result depends only on bit i of the inputs and each bit
 * position behaves as an independent lane. BitslicedRound is bound to one state object, and
 * permute executes the whole straight-line sequence in a single pass, reading and
 * overwriting the same fields. Intermediate terms are parked in fields that later steps reuse, and
 * results are folded in mostly as field = value ^ field. Statement order therefore decides the
 * outcome, and each call continues from whatever the previous one left.
 */
package unnamed;

/**
 * Updates the bitsliced fields of a CipherState with a fixed boolean circuit.
 * The byte array arguments are not used.
 */
final class BitslicedRound implements BlockTransform {

    /**
     * The single CipherState this transform reads and rewrites. It is fixed at construction, so
     * every call works on the same object, and any other holder of that object sees each field
     * change as soon as the assignment runs.
     */
    private final CipherState state;

    /**
     * Keeps the given reference without copying or checking it; a null argument is accepted here
     * and only shows up as a NullPointerException at the first field access in permute.
     */
    BitslicedRound(CipherState state) {
        this.state = state;
    }

    /**
     * Executes the circuit once, top to bottom, with no loops or branches, so the work per call is
     * constant and does not depend on the field values. Every statement reads fields that earlier
     * statements rewrote, so calls on one CipherState must not overlap, and a second call starts
     * from the updated fields rather than the originals. Neither array is dereferenced, so null
     * arrays are accepted.
     */
    @Override
    public final void permute(byte[] in, byte[] out) {
        // These four steps fold slice140 ^ (slice164 & ~(slice81 ^ slice83)) into slice31. Example
        // in four lanes: slice81 1100 and slice83 1010 XOR to 0110; slice164 0011 AND-NOT that
        // gives 0001; slice140 0101 XOR that gives 0100, which flips the matching bit of slice31.
        state.slice83 = state.slice81 ^ state.slice83 ;
        state.slice83 = state.slice164 & ~state.slice83 ;
        // The incoming slice140 is read only here; a few steps down it is overwritten with slice63
        // | slice31, so this read must stay above that assignment.
        state.slice83 = state.slice140 ^ state.slice83 ;
        state.slice31 = state.slice83 ^ state.slice31 ;
        // slice83 is reused: its earlier value already lives in slice31, and this slice15 |
        // slice31 value stays untouched until slice178 is XORed into it once slice23 is known.
        state.slice83 = state.slice15 | state.slice31 ;
        state.slice140 = state.slice63 | state.slice31 ;
        state.slice81 = state.slice31 & state.slice63 ;
        state.slice18 = state.slice39 & state.slice81 ;
        state.slice155 = state.slice63 ^ state.slice31 ;
        state.slice153 = state.slice39 & ~state.slice155 ;
        state.slice153 = state.slice140 ^ state.slice153 ;
        // AND followed by XOR with the same operand leaves slice155 & ~slice39. For slice39 1100
        // and slice155 1010 the AND is 1000 and the XOR gives 0010, which equals 1010 & 0011.
        state.slice48 = state.slice39 & state.slice155 ;
        state.slice48 = state.slice155 ^ state.slice48 ;
        state.slice160 = state.slice39 & ~state.slice155 ;
        state.slice95 = state.slice155 ^ state.slice39 ;
        state.slice58 = state.slice39 & ~state.slice31 ;
        state.slice178 = state.slice39 & state.slice31 ;
        state.slice178 = state.slice140 ^ state.slice178 ;
        // slice140 is rebuilt as (slice39 & slice31) ^ (slice31 & slice63); its slice63 | slice31
        // value from above was consumed first by slice153 and slice178.
        state.slice140 = state.slice39 & state.slice31 ;
        state.slice140 = state.slice81 ^ state.slice140 ;
        // slice81 is overwritten only after slice140 has used its slice31 & slice63 value; the new
        // slice31 & slice15 term waits until slice7 is updated, where it is cleared out of slice7.
        state.slice81 = state.slice31 & state.slice15 ;
        // slice179 to slice188 are all assigned in this opening part before any read, so their
        // values on entry never affect the outcome. slice179 to slice187 carry terms of slice31,
        // slice39 and slice63 down to the steps that merge them with slice55.
        state.slice179 = state.slice63 & ~state.slice31 ;
        state.slice180 = state.slice39 & ~state.slice179 ;
        state.slice181 = state.slice179 | state.slice31 ;
        state.slice182 = state.slice39 & state.slice181 ;
        state.slice182 = state.slice179 ^ state.slice182 ;
        // slice181 here, and slice185 a few steps below, are XORed into the persistent slice147
        // and slice85 before both are reassigned, so those two folds must precede the
        // reassignments.
        state.slice147 = state.slice181 ^ state.slice147 ;
        state.slice181 = state.slice39 & state.slice181 ;
        state.slice181 = state.slice155 ^ state.slice181 ;
        // slice179 still holds slice63 & ~slice31 at this point because slice180 and slice181 had
        // to read it first; afterwards it is slice39 & ~(slice63 & ~slice31).
        state.slice179 = state.slice39 & ~state.slice179 ;
        state.slice155 = state.slice39 & state.slice31 ;
        state.slice155 = state.slice63 ^ state.slice155 ;
        state.slice183 = state.slice39 & ~state.slice31 ;
        state.slice184 = state.slice31 & ~state.slice63 ;
        state.slice185 = state.slice31 & ~state.slice184 ;
        state.slice180 = state.slice185 ^ state.slice180 ;
        state.slice85 = state.slice185 ^ state.slice85 ;
        state.slice185 = state.slice39 & ~state.slice184 ;
        state.slice185 = state.slice184 ^ state.slice185 ;
        state.slice183 = state.slice184 ^ state.slice183 ;
        state.slice186 = state.slice39 & ~state.slice184 ;
        state.slice186 = state.slice31 ^ state.slice186 ;
        state.slice187 = state.slice184 ^ state.slice39 ;
        // This is the only read of the entry value of slice24; slice24 itself is replaced much
        // further down, after which the later steps see the new value.
        state.slice145 = state.slice24 ^ state.slice145 ;
        // slice188 becomes slice170 ^ (slice40 & ~(slice62 ^ (slice145 & slice149))); it is folded
        // into slice107, and the updated slice107 is folded into slice37, so one term reaches two
        // persistent fields.
        state.slice188 = state.slice145 & state.slice149 ;
        state.slice188 = state.slice62 ^ state.slice188 ;
        state.slice188 = state.slice40 & ~state.slice188 ;
        state.slice188 = state.slice170 ^ state.slice188 ;
        state.slice107 = state.slice188 ^ state.slice107 ;
        state.slice37 = state.slice107 ^ state.slice37 ;
        // slice120 is built as ((slice40 & ~(slice145 ^ slice120)) ^ slice77) & ~slice32 and then
        // XORed with the updated slice103 before it updates slice89; slice32 is read here at its
        // entry value, which is replaced later.
        state.slice120 = state.slice145 ^ state.slice120 ;
        state.slice120 = state.slice40 & ~state.slice120 ;
        state.slice120 = state.slice77 ^ state.slice120 ;
        state.slice120 = state.slice120 & ~state.slice32 ;
        state.slice25 = state.slice145 ^ state.slice25 ;
        state.slice103 = state.slice25 ^ state.slice103 ;
        state.slice120 = state.slice103 ^ state.slice120 ;
        state.slice89 = state.slice120 ^ state.slice89 ;
        // slice0 is cleared wherever the entry value of slice129 is set; slice129 is updated
        // further down, so this step must stay ahead of that update. The result masks slice19 and
        // is mixed into slice71 before slice0 is rebuilt.
        state.slice0 = state.slice0 & ~state.slice129 ;
        state.slice169 = state.slice0 ^ state.slice169 ;
        // slice42 gains slice16 ^ (slice75 & ~(slice169 ^ slice109)) and then selects the long run
        // of slice42 & x and slice42 & ~x terms that follows.
        state.slice109 = state.slice169 ^ state.slice109 ;
        state.slice109 = state.slice75 & ~state.slice109 ;
        state.slice109 = state.slice16 ^ state.slice109 ;
        state.slice42 = state.slice109 ^ state.slice42 ;
        // slice109 is reused to hold slice152 ^ slice42, read once when slice166 is assembled.
        state.slice109 = state.slice152 ^ state.slice42 ;
        // From here many fields are overwritten with slice42 & field or slice42 & ~field, so their
        // entry values are consumed at this point. Most results are then gated by slice26 and by
        // the entry value of slice124, which is updated later.
        state.slice80 = state.slice42 & ~state.slice80 ;
        state.slice141 = state.slice42 & state.slice141 ;
        state.slice141 = state.slice151 ^ state.slice141 ;
        state.slice141 = state.slice26 & ~state.slice141 ;
        state.slice151 = state.slice42 & ~state.slice34 ;
        state.slice151 = state.slice13 ^ state.slice151 ;
        state.slice151 = state.slice26 & state.slice151 ;
        state.slice13 = state.slice42 & state.slice50 ;
        state.slice13 = state.slice59 ^ state.slice13 ;
        state.slice144 = state.slice42 & state.slice144 ;
        state.slice144 = state.slice26 & state.slice144 ;
        state.slice144 = state.slice80 ^ state.slice144 ;
        state.slice144 = state.slice124 | state.slice144 ;
        state.slice78 = state.slice42 & state.slice78 ;
        state.slice78 = state.slice138 ^ state.slice78 ;
        state.slice27 = state.slice42 & state.slice27 ;
        state.slice27 = state.slice26 & ~state.slice27 ;
        state.slice165 = state.slice42 & ~state.slice165 ;
        state.slice165 = state.slice152 ^ state.slice165 ;
        state.slice165 = state.slice26 & ~state.slice165 ;
        state.slice165 = state.slice78 ^ state.slice165 ;
        state.slice165 = state.slice124 | state.slice165 ;
        state.slice52 = state.slice42 & ~state.slice52 ;
        state.slice52 = state.slice137 ^ state.slice52 ;
        // slice7 collects (slice52 ^ slice141) ^ slice165, where slice165 was ORed with slice124.
        // The updated slice7 and slice37 then yield pair terms reused when slice61 is processed.
        state.slice141 = state.slice52 ^ state.slice141 ;
        state.slice165 = state.slice141 ^ state.slice165 ;
        state.slice7 = state.slice165 ^ state.slice7 ;
        // slice81 is cleared out of slice7 only now that slice7 has its update; the result
        // survives until it is combined with slice83 to shape slice140.
        state.slice81 = state.slice7 & ~state.slice81 ;
        state.slice165 = state.slice7 & ~state.slice37 ;
        // (slice37 | slice7) & ~slice37 drops every bit set in slice37, so slice52 equals
        // slice165, slice7 & ~slice37, at this point; slice78 is the opposite difference and
        // slice137 the overlap.
        state.slice141 = state.slice37 | state.slice7 ;
        state.slice52 = state.slice141 & ~state.slice37 ;
        state.slice137 = state.slice7 & state.slice37 ;
        state.slice78 = state.slice37 & ~state.slice7 ;
        state.slice79 = state.slice42 & state.slice79 ;
        state.slice79 = state.slice106 ^ state.slice79 ;
        // slice151 combines slice79 with its earlier slice26-gated term, is ORed with slice124,
        // then XORed with slice110 before it updates slice47.
        state.slice151 = state.slice79 ^ state.slice151 ;
        state.slice151 = state.slice124 | state.slice151 ;
        state.slice110 = state.slice42 & ~state.slice110 ;
        state.slice110 = state.slice116 ^ state.slice110 ;
        state.slice110 = state.slice26 & state.slice110 ;
        state.slice110 = state.slice13 ^ state.slice110 ;
        state.slice151 = state.slice110 ^ state.slice151 ;
        state.slice47 = state.slice151 ^ state.slice47 ;
        // slice85, which already received slice185, is reduced to slice47 & ~slice85 and waits for
        // slice179 before it helps form slice86.
        state.slice85 = state.slice47 & ~state.slice85 ;
        state.slice166 = state.slice42 & state.slice166 ;
        state.slice166 = state.slice35 ^ state.slice166 ;
        state.slice166 = state.slice26 & state.slice166 ;
        state.slice166 = state.slice109 ^ state.slice166 ;
        state.slice142 = state.slice42 & ~state.slice142 ;
        state.slice142 = state.slice118 ^ state.slice142 ;
        state.slice73 = state.slice42 & ~state.slice73 ;
        state.slice73 = state.slice69 ^ state.slice73 ;
        state.slice73 = state.slice26 & ~state.slice73 ;
        state.slice73 = state.slice142 ^ state.slice73 ;
        // Unlike the neighbouring outputs, slice73 is cleared where slice124 is set instead of
        // ORed with it, then XORed with slice166 and folded into slice161.
        state.slice73 = state.slice73 & ~state.slice124 ;
        state.slice73 = state.slice166 ^ state.slice73 ;
        state.slice161 = state.slice73 ^ state.slice161 ;
        // slice73 is reused to hold slice161 | slice134, kept until it is mixed with slice147 on
        // the way to slice14.
        state.slice73 = state.slice161 | state.slice134 ;
        state.slice3 = state.slice3 & ~state.slice42 ;
        state.slice3 = state.slice138 ^ state.slice3 ;
        state.slice27 = state.slice3 ^ state.slice27 ;
        state.slice144 = state.slice27 ^ state.slice144 ;
        state.slice21 = state.slice144 ^ state.slice21 ;
        // slice38 receives the entry slice128 XORed with slice131 ^ (slice117 & ~(slice19 &
        // ~slice0)), using the slice0 from above and the entry value of slice117, which is updated
        // later.
        state.slice19 = state.slice19 & ~state.slice0 ;
        state.slice19 = state.slice117 & ~state.slice19 ;
        state.slice19 = state.slice131 ^ state.slice19 ;
        state.slice128 = state.slice19 ^ state.slice128 ;
        state.slice38 = state.slice128 ^ state.slice38 ;
        // With slice38 updated, this block builds terms of slice38 with slice30, slice43, slice164
        // and others and gates them by slice54, slice76, slice132, slice46 and slice56, all read
        // at their entry values; slice54, slice76, slice56 and slice30 are replaced further down.
        state.slice128 = state.slice38 & ~state.slice66 ;
        state.slice128 = state.slice43 ^ state.slice128 ;
        state.slice19 = state.slice128 & ~state.slice54 ;
        state.slice128 = state.slice54 | state.slice128 ;
        state.slice131 = state.slice157 ^ state.slice38 ;
        state.slice144 = state.slice131 & ~state.slice54 ;
        state.slice111 = state.slice131 ^ state.slice111 ;
        state.slice27 = state.slice125 ^ state.slice38 ;
        state.slice27 = state.slice27 & ~state.slice54 ;
        state.slice3 = state.slice38 & state.slice164 ;
        state.slice3 = state.slice43 ^ state.slice3 ;
        // slice88 = slice17 ^ (slice88 | slice38) uses the entry slice17 before slice17 is rebuilt
        // as slice132 | slice68 | slice38.
        state.slice88 = state.slice88 | state.slice38 ;
        state.slice88 = state.slice17 ^ state.slice88 ;
        state.slice143 = state.slice38 | state.slice143 ;
        state.slice143 = state.slice104 ^ state.slice143 ;
        state.slice143 = state.slice132 | state.slice143 ;
        state.slice104 = state.slice57 ^ state.slice38 ;
        state.slice100 = state.slice104 ^ state.slice100 ;
        state.slice104 = state.slice38 & ~state.slice164 ;
        state.slice104 = state.slice157 ^ state.slice104 ;
        state.slice90 = state.slice90 | state.slice38 ;
        state.slice90 = state.slice96 ^ state.slice90 ;
        state.slice17 = state.slice68 | state.slice38 ;
        state.slice17 = state.slice132 | state.slice17 ;
        state.slice138 = state.slice38 & state.slice43 ;
        state.slice166 = state.slice138 & ~state.slice54 ;
        state.slice142 = state.slice38 & state.slice30 ;
        state.slice142 = state.slice30 ^ state.slice142 ;
        state.slice144 = state.slice142 ^ state.slice144 ;
        state.slice142 = state.slice38 & ~state.slice91 ;
        state.slice142 = state.slice43 ^ state.slice142 ;
        state.slice19 = state.slice142 ^ state.slice19 ;
        state.slice19 = state.slice76 | state.slice19 ;
        state.slice146 = state.slice38 & state.slice146 ;
        state.slice146 = state.slice126 ^ state.slice146 ;
        // slice142 ends as slice100 ^ (slice56 & ~(slice113 ^ ((slice92 ^ (slice133 & ~slice38)) &
        // ~slice132))) and is folded into slice112; slice100 already holds slice57 ^ slice38 ^ its
        // entry value.
        state.slice142 = state.slice133 & ~state.slice38 ;
        state.slice142 = state.slice92 ^ state.slice142 ;
        state.slice142 = state.slice142 & ~state.slice132 ;
        state.slice142 = state.slice113 ^ state.slice142 ;
        state.slice142 = state.slice56 & ~state.slice142 ;
        state.slice142 = state.slice100 ^ state.slice142 ;
        state.slice112 = state.slice142 ^ state.slice112 ;
        // slice142 is reused at once for slice38 & slice30 & ~slice54; its previous value survives
        // only inside slice112.
        state.slice142 = state.slice38 & state.slice30 ;
        state.slice142 = state.slice142 & ~state.slice54 ;
        state.slice100 = state.slice38 & ~state.slice30 ;
        state.slice100 = state.slice43 ^ state.slice100 ;
        state.slice100 = state.slice100 & ~state.slice54 ;
        state.slice100 = state.slice104 ^ state.slice100 ;
        state.slice100 = state.slice100 & ~state.slice76 ;
        state.slice100 = state.slice3 ^ state.slice100 ;
        // slice100 ends this chain ORed with slice46 and is held unchanged until it is XORed with
        // slice19 to update slice9.
        state.slice100 = state.slice46 | state.slice100 ;
        state.slice3 = state.slice38 & state.slice126 ;
        state.slice17 = state.slice3 ^ state.slice17 ;
        state.slice17 = state.slice56 & state.slice17 ;
        state.slice3 = state.slice38 & ~state.slice164 ;
        state.slice3 = state.slice139 ^ state.slice3 ;
        state.slice104 = state.slice54 | state.slice3 ;
        state.slice142 = state.slice3 ^ state.slice142 ;
        state.slice150 = state.slice150 | state.slice38 ;
        state.slice150 = state.slice87 ^ state.slice150 ;
        state.slice150 = state.slice150 & ~state.slice132 ;
        state.slice150 = state.slice88 ^ state.slice150 ;
        state.slice88 = state.slice38 & state.slice164 ;
        state.slice88 = state.slice139 ^ state.slice88 ;
        state.slice27 = state.slice88 ^ state.slice27 ;
        state.slice27 = state.slice76 | state.slice27 ;
        state.slice27 = state.slice144 ^ state.slice27 ;
        state.slice27 = state.slice27 | state.slice46 ;
        state.slice144 = state.slice38 & state.slice157 ;
        state.slice144 = state.slice139 ^ state.slice144 ;
        state.slice65 = state.slice38 & state.slice65 ;
        state.slice65 = state.slice70 ^ state.slice65 ;
        state.slice143 = state.slice65 ^ state.slice143 ;
        state.slice65 = state.slice38 & ~state.slice139 ;
        state.slice65 = state.slice157 ^ state.slice65 ;
        state.slice148 = state.slice65 ^ state.slice148 ;
        state.slice166 = state.slice65 ^ state.slice166 ;
        state.slice166 = state.slice166 & ~state.slice76 ;
        // slice51 receives slice143 ^ (slice56 & (slice90 ^ (slice132 | (slice70 ^ (slice57 |
        // slice38))))); slice57 is then reused for (slice38 & slice30) ^ slice91.
        state.slice57 = state.slice57 | state.slice38 ;
        state.slice57 = state.slice70 ^ state.slice57 ;
        state.slice57 = state.slice132 | state.slice57 ;
        state.slice57 = state.slice90 ^ state.slice57 ;
        state.slice57 = state.slice56 & state.slice57 ;
        state.slice57 = state.slice143 ^ state.slice57 ;
        state.slice51 = state.slice57 ^ state.slice51 ;
        state.slice57 = state.slice38 & state.slice30 ;
        state.slice57 = state.slice91 ^ state.slice57 ;
        // slice91 is read into slice57 just above before this chain replaces it; the chain ends
        // ORed with slice46 and waits to be combined with slice125 for slice121.
        state.slice91 = state.slice54 & ~state.slice57 ;
        state.slice91 = state.slice65 ^ state.slice91 ;
        state.slice91 = state.slice91 & ~state.slice76 ;
        state.slice91 = state.slice142 ^ state.slice91 ;
        state.slice91 = state.slice46 | state.slice91 ;
        state.slice57 = state.slice54 | state.slice57 ;
        state.slice57 = state.slice138 ^ state.slice57 ;
        state.slice57 = state.slice76 | state.slice57 ;
        state.slice57 = state.slice148 ^ state.slice57 ;
        state.slice57 = state.slice57 & ~state.slice46 ;
        state.slice148 = state.slice38 & ~state.slice66 ;
        state.slice148 = state.slice54 | state.slice148 ;
        state.slice148 = state.slice144 ^ state.slice148 ;
        state.slice19 = state.slice148 ^ state.slice19 ;
        state.slice100 = state.slice19 ^ state.slice100 ;
        // slice9 is updated from the slice148 ^ slice19 terms and the slice100 chain; the
        // following steps reuse slice100, slice19, slice148, slice144, slice138 and slice142 for
        // terms of the new slice9 with slice134 and slice63.
        state.slice9 = state.slice100 ^ state.slice9 ;
        state.slice100 = state.slice9 ^ state.slice134 ;
        state.slice19 = state.slice100 & ~state.slice63 ;
        // slice148 and slice138 both receive slice134 & ~slice9, the same value, and later steps
        // shape each differently.
        state.slice148 = state.slice134 & ~state.slice9 ;
        state.slice144 = state.slice148 & state.slice63 ;
        state.slice138 = state.slice134 & ~state.slice9 ;
        // (slice134 & slice9) ^ slice9 reduces to slice9 & ~slice134; for slice9 1100 and slice134
        // 1010 the AND is 1000 and the XOR 0100.
        state.slice142 = state.slice134 & state.slice9 ;
        state.slice142 = state.slice9 ^ state.slice142 ;
        state.slice19 = state.slice142 ^ state.slice19 ;
        // slice19 ends gated by slice89, updated near the top, and stays unchanged until slice102
        // is XORed into it during the slice115 block.
        state.slice19 = state.slice89 & ~state.slice19 ;
        // slice55 gains slice150 ^ (slice56 & ~(slice146 ^ (slice132 | (slice126 ^ (slice38 &
        // ~slice133))))).
        state.slice133 = state.slice38 & ~state.slice133 ;
        state.slice133 = state.slice126 ^ state.slice133 ;
        state.slice133 = state.slice132 | state.slice133 ;
        state.slice133 = state.slice146 ^ state.slice133 ;
        state.slice133 = state.slice56 & ~state.slice133 ;
        state.slice133 = state.slice150 ^ state.slice133 ;
        state.slice55 = state.slice133 ^ state.slice55 ;
        // The new slice55 now meets the terms stored during the opening part; each is typically
        // merged with slice55, XORed with another opening term, then gated by slice47 or slice89
        // before reaching slice86, slice10 or slice124.
        state.slice140 = state.slice140 & state.slice55 ;
        state.slice140 = state.slice153 ^ state.slice140 ;
        state.slice140 = state.slice47 & ~state.slice140 ;
        state.slice179 = state.slice55 | state.slice179 ;
        state.slice179 = state.slice153 ^ state.slice179 ;
        state.slice85 = state.slice179 ^ state.slice85 ;
        state.slice58 = state.slice58 & ~state.slice55 ;
        state.slice58 = state.slice147 ^ state.slice58 ;
        state.slice58 = state.slice47 & state.slice58 ;
        state.slice179 = state.slice180 & state.slice55 ;
        state.slice179 = state.slice160 ^ state.slice179 ;
        state.slice140 = state.slice179 ^ state.slice140 ;
        state.slice140 = state.slice89 & ~state.slice140 ;
        state.slice140 = state.slice85 ^ state.slice140 ;
        // slice86 receives slice85 ^ (slice89 & ~(slice179 ^ slice140)), where slice179 is
        // (slice180 & slice55) ^ slice160 and slice140 the slice47-gated term just above.
        state.slice86 = state.slice140 ^ state.slice86 ;
        state.slice140 = state.slice55 & state.slice147 ;
        state.slice140 = state.slice63 ^ state.slice140 ;
        state.slice187 = state.slice55 & ~state.slice187 ;
        state.slice187 = state.slice8 ^ state.slice187 ;
        state.slice187 = state.slice47 & ~state.slice187 ;
        state.slice184 = state.slice184 & state.slice55 ;
        state.slice184 = state.slice182 ^ state.slice184 ;
        state.slice184 = state.slice47 & ~state.slice184 ;
        state.slice184 = state.slice140 ^ state.slice184 ;
        state.slice140 = state.slice183 & state.slice55 ;
        state.slice140 = state.slice185 ^ state.slice140 ;
        state.slice140 = state.slice47 & state.slice140 ;
        // slice95 still holds slice155 ^ slice39 from the opening part, so slice185 becomes that
        // value XORed with slice55 | slice63.
        state.slice185 = state.slice55 | state.slice63 ;
        state.slice185 = state.slice95 ^ state.slice185 ;
        state.slice182 = state.slice55 & ~state.slice95 ;
        state.slice182 = state.slice155 ^ state.slice182 ;
        state.slice182 = state.slice47 & state.slice182 ;
        state.slice182 = state.slice185 ^ state.slice182 ;
        state.slice186 = state.slice186 & ~state.slice55 ;
        state.slice186 = state.slice147 ^ state.slice186 ;
        state.slice180 = state.slice55 & ~state.slice180 ;
        state.slice180 = state.slice63 ^ state.slice180 ;
        state.slice187 = state.slice180 ^ state.slice187 ;
        state.slice187 = state.slice89 & ~state.slice187 ;
        state.slice187 = state.slice182 ^ state.slice187 ;
        // slice187 is XORed with the entry value of slice56 and then kept unchanged through the
        // slice29 block, to be paired with slice22 once slice22 is updated.
        state.slice187 = state.slice187 ^ state.slice56 ;
        state.slice178 = state.slice55 & ~state.slice178 ;
        state.slice178 = state.slice95 ^ state.slice178 ;
        state.slice58 = state.slice178 ^ state.slice58 ;
        // slice10 receives slice184 ^ (slice89 & ~(slice140 ^ slice48 ^ (slice18 & slice55))),
        // with slice140 the slice47-gated term formed above.
        state.slice18 = state.slice18 & state.slice55 ;
        state.slice18 = state.slice48 ^ state.slice18 ;
        state.slice140 = state.slice18 ^ state.slice140 ;
        state.slice140 = state.slice89 & ~state.slice140 ;
        state.slice140 = state.slice184 ^ state.slice140 ;
        state.slice10 = state.slice140 ^ state.slice10 ;
        state.slice183 = state.slice183 & state.slice55 ;
        state.slice183 = state.slice181 ^ state.slice183 ;
        state.slice183 = state.slice47 & ~state.slice183 ;
        state.slice183 = state.slice186 ^ state.slice183 ;
        state.slice183 = state.slice89 & state.slice183 ;
        state.slice183 = state.slice58 ^ state.slice183 ;
        // slice124 is updated only here, so every earlier OR or clear by slice124 used its entry
        // value, while the gates in the closing block use this new value.
        state.slice124 = state.slice183 ^ state.slice124 ;
        state.slice96 = state.slice38 & ~state.slice96 ;
        state.slice96 = state.slice68 ^ state.slice96 ;
        state.slice96 = state.slice96 & ~state.slice132 ;
        state.slice68 = state.slice38 & ~state.slice30 ;
        state.slice68 = state.slice139 ^ state.slice68 ;
        state.slice68 = state.slice68 & state.slice54 ;
        state.slice68 = state.slice131 ^ state.slice68 ;
        state.slice131 = state.slice38 & ~state.slice164 ;
        state.slice131 = state.slice125 ^ state.slice131 ;
        state.slice104 = state.slice131 ^ state.slice104 ;
        state.slice166 = state.slice104 ^ state.slice166 ;
        state.slice57 = state.slice166 ^ state.slice57 ;
        // slice129 is updated from slice57 ^ slice166, which gather slice38 terms with slice164,
        // slice125 and slice76; later reads, starting where slice1 is formed, see this value,
        // unlike the clearing of slice0 near the top.
        state.slice129 = state.slice57 ^ state.slice129 ;
        state.slice125 = state.slice38 & state.slice125 ;
        state.slice125 = state.slice30 ^ state.slice125 ;
        state.slice125 = state.slice54 | state.slice125 ;
        state.slice125 = state.slice3 ^ state.slice125 ;
        state.slice125 = state.slice125 & ~state.slice76 ;
        state.slice125 = state.slice68 ^ state.slice125 ;
        state.slice91 = state.slice125 ^ state.slice91 ;
        state.slice121 = state.slice91 ^ state.slice121 ;
        state.slice91 = state.slice121 | state.slice33 ;
        state.slice125 = state.slice154 & ~state.slice121 ;
        // slice61 receives slice27 ^ slice128, with slice128 = slice111 ^ (slice76 | (slice128 ^
        // slice66)) and slice66 = slice127 ^ (slice38 & ~slice66).
        state.slice66 = state.slice38 & ~state.slice66 ;
        state.slice66 = state.slice127 ^ state.slice66 ;
        state.slice128 = state.slice66 ^ state.slice128 ;
        state.slice128 = state.slice76 | state.slice128 ;
        state.slice128 = state.slice111 ^ state.slice128 ;
        state.slice27 = state.slice128 ^ state.slice27 ;
        state.slice61 = state.slice27 ^ state.slice61 ;
        // The new slice61 is crossed with slice7, slice37, slice31, slice15 and the slice7/slice37
        // pair terms, overwriting many fields; slice127, slice131, slice139, slice186 and slice181
        // keep the slice61/slice31 terms used again once slice23 is known.
        state.slice27 = state.slice61 & ~state.slice7 ;
        state.slice128 = state.slice61 & state.slice7 ;
        state.slice128 = state.slice37 ^ state.slice128 ;
        state.slice111 = state.slice61 & state.slice137 ;
        state.slice66 = state.slice61 & state.slice7 ;
        state.slice66 = state.slice141 ^ state.slice66 ;
        state.slice127 = state.slice31 & ~state.slice61 ;
        state.slice68 = state.slice61 & ~state.slice15 ;
        state.slice3 = state.slice61 & state.slice78 ;
        state.slice3 = state.slice137 ^ state.slice3 ;
        state.slice57 = state.slice61 & ~state.slice7 ;
        state.slice57 = state.slice137 ^ state.slice57 ;
        state.slice166 = state.slice61 & ~state.slice37 ;
        state.slice166 = state.slice141 ^ state.slice166 ;
        state.slice104 = state.slice52 ^ state.slice61 ;
        state.slice131 = state.slice61 | state.slice31 ;
        // (slice61 | slice31) & ~slice31 is slice61 & ~slice31; with slice61 0110 and slice31 0011
        // the OR is 0111 and clearing slice31 leaves 0100.
        state.slice139 = state.slice131 & ~state.slice31 ;
        state.slice183 = state.slice15 | state.slice131 ;
        state.slice58 = state.slice131 & ~state.slice15 ;
        state.slice186 = state.slice61 & state.slice31 ;
        state.slice181 = state.slice31 & ~state.slice186 ;
        state.slice140 = state.slice181 & ~state.slice15 ;
        state.slice184 = state.slice15 | state.slice181 ;
        state.slice18 = state.slice141 ^ state.slice61 ;
        state.slice48 = state.slice61 & state.slice7 ;
        state.slice178 = state.slice61 ^ state.slice31 ;
        state.slice95 = state.slice61 & ~state.slice137 ;
        state.slice95 = state.slice7 ^ state.slice95 ;
        state.slice52 = state.slice61 & ~state.slice52 ;
        state.slice52 = state.slice37 ^ state.slice52 ;
        state.slice182 = state.slice61 & state.slice78 ;
        state.slice182 = state.slice7 ^ state.slice182 ;
        state.slice180 = state.slice61 & ~state.slice31 ;
        state.slice180 = state.slice180 & ~state.slice15 ;
        state.slice147 = state.slice61 & state.slice165 ;
        state.slice147 = state.slice137 ^ state.slice147 ;
        state.slice185 = state.slice61 & state.slice7 ;
        state.slice185 = state.slice137 ^ state.slice185 ;
        // slice29 is updated from slice17 ^ slice96, where slice96 = slice137 ^ ((slice68 ^
        // (slice38 & ~slice96)) & ~slice132) and slice137 was just rebuilt from slice38 and
        // slice113.
        state.slice137 = state.slice38 & ~state.slice30 ;
        state.slice137 = state.slice113 ^ state.slice137 ;
        state.slice96 = state.slice137 ^ state.slice96 ;
        state.slice17 = state.slice96 ^ state.slice17 ;
        state.slice29 = state.slice17 ^ state.slice29 ;
        // The slice29 block follows one shape: a slice61 term is cleared by or combined with
        // slice29, cleared by slice53, then gated by slice45 before being XORed into a result. It
        // updates slice2, slice159, slice4 and slice22 in that order.
        state.slice17 = state.slice29 & ~state.slice7 ;
        state.slice17 = state.slice128 ^ state.slice17 ;
        state.slice182 = state.slice182 & ~state.slice29 ;
        state.slice182 = state.slice18 ^ state.slice182 ;
        state.slice18 = state.slice111 & ~state.slice29 ;
        state.slice18 = state.slice37 ^ state.slice18 ;
        state.slice18 = state.slice18 & ~state.slice53 ;
        state.slice147 = state.slice147 & ~state.slice29 ;
        state.slice147 = state.slice48 ^ state.slice147 ;
        state.slice141 = state.slice141 | state.slice29 ;
        state.slice141 = state.slice66 ^ state.slice141 ;
        state.slice141 = state.slice141 & ~state.slice53 ;
        state.slice66 = state.slice185 & ~state.slice29 ;
        state.slice66 = state.slice78 ^ state.slice66 ;
        state.slice66 = state.slice66 & ~state.slice53 ;
        state.slice78 = state.slice165 & ~state.slice29 ;
        state.slice78 = state.slice185 ^ state.slice78 ;
        state.slice78 = state.slice78 & ~state.slice53 ;
        state.slice78 = state.slice147 ^ state.slice78 ;
        state.slice78 = state.slice45 & ~state.slice78 ;
        state.slice147 = state.slice29 & ~state.slice7 ;
        state.slice147 = state.slice165 ^ state.slice147 ;
        state.slice165 = state.slice3 & ~state.slice29 ;
        state.slice165 = state.slice52 ^ state.slice165 ;
        state.slice66 = state.slice165 ^ state.slice66 ;
        state.slice66 = state.slice45 & ~state.slice66 ;
        state.slice165 = state.slice21 & ~state.slice29 ;
        state.slice52 = state.slice29 | state.slice104 ;
        state.slice52 = state.slice52 & ~state.slice53 ;
        state.slice166 = state.slice166 | state.slice29 ;
        state.slice166 = state.slice57 ^ state.slice166 ;
        state.slice166 = state.slice53 | state.slice166 ;
        state.slice166 = state.slice17 ^ state.slice166 ;
        state.slice78 = state.slice166 ^ state.slice78 ;
        // slice2 receives slice166 ^ slice78; slice78 is reassigned to slice29 & slice27 right
        // after, so this XOR must come first.
        state.slice2 = state.slice78 ^ state.slice2 ;
        state.slice78 = state.slice29 & state.slice27 ;
        state.slice78 = state.slice78 & ~state.slice53 ;
        state.slice78 = state.slice147 ^ state.slice78 ;
        state.slice78 = state.slice45 & ~state.slice78 ;
        state.slice147 = state.slice95 & ~state.slice29 ;
        state.slice147 = state.slice128 ^ state.slice147 ;
        state.slice52 = state.slice147 ^ state.slice52 ;
        state.slice66 = state.slice52 ^ state.slice66 ;
        // slice159 is updated here and is read, together with slice32, by the pair terms formed
        // once slice32 is updated.
        state.slice159 = state.slice66 ^ state.slice159 ;
        state.slice111 = state.slice29 & ~state.slice111 ;
        state.slice111 = state.slice95 ^ state.slice111 ;
        state.slice18 = state.slice111 ^ state.slice18 ;
        state.slice104 = state.slice29 & ~state.slice104 ;
        state.slice104 = state.slice128 ^ state.slice104 ;
        state.slice141 = state.slice104 ^ state.slice141 ;
        state.slice141 = state.slice45 & ~state.slice141 ;
        state.slice141 = state.slice18 ^ state.slice141 ;
        state.slice4 = state.slice141 ^ state.slice4 ;
        state.slice27 = state.slice29 & state.slice27 ;
        state.slice27 = state.slice3 ^ state.slice27 ;
        state.slice27 = state.slice53 | state.slice27 ;
        state.slice27 = state.slice182 ^ state.slice27 ;
        state.slice78 = state.slice27 ^ state.slice78 ;
        // After slice22 is updated, the next steps form its pair terms with slice187. slice3
        // repeats the OR, since (slice187 & ~slice22) | slice22 is slice187 | slice22, and slice18
        // and slice104 both equal slice22 & slice187.
        state.slice22 = state.slice78 ^ state.slice22 ;
        state.slice78 = state.slice187 | state.slice22 ;
        state.slice27 = state.slice187 ^ state.slice22 ;
        state.slice182 = state.slice187 & ~state.slice22 ;
        state.slice3 = state.slice182 | state.slice22 ;
        state.slice141 = state.slice22 & ~state.slice187 ;
        state.slice18 = state.slice22 & ~state.slice141 ;
        state.slice104 = state.slice22 & state.slice187 ;
        // slice71 mixes the slice0 from the top with its entry value, and the chain ending in
        // slice44 reads slice117 at its entry value.
        state.slice71 = state.slice0 ^ state.slice71 ;
        state.slice114 = state.slice71 ^ state.slice114 ;
        state.slice114 = state.slice117 & ~state.slice114 ;
        state.slice114 = state.slice94 ^ state.slice114 ;
        state.slice102 = state.slice114 ^ state.slice102 ;
        state.slice44 = state.slice102 ^ state.slice44 ;
        // slice114 and slice102 both become slice44 & ~slice132 & ~slice122, then diverge:
        // slice114 heads toward slice23 and slice102 into slice162.
        state.slice102 = state.slice44 & ~state.slice132 ;
        state.slice114 = state.slice102 & ~state.slice122 ;
        state.slice102 = state.slice102 & ~state.slice122 ;
        state.slice94 = state.slice132 | state.slice44 ;
        // (slice122 | slice94) ^ slice94 is slice122 & ~slice94; for slice122 1100 and slice94
        // 1010 the OR is 1110 and the XOR 0100, equal to 1100 & 0101.
        state.slice71 = state.slice122 | state.slice94 ;
        state.slice71 = state.slice94 ^ state.slice71 ;
        state.slice82 = state.slice71 ^ state.slice82 ;
        state.slice82 = state.slice36 | state.slice82 ;
        state.slice71 = state.slice94 & ~state.slice132 ;
        state.slice71 = state.slice122 | state.slice71 ;
        state.slice102 = state.slice94 ^ state.slice102 ;
        state.slice102 = state.slice56 & ~state.slice102 ;
        state.slice102 = state.slice132 ^ state.slice102 ;
        state.slice162 = state.slice102 ^ state.slice162 ;
        state.slice162 = state.slice108 | state.slice162 ;
        state.slice102 = state.slice132 & ~state.slice44 ;
        state.slice99 = state.slice102 ^ state.slice99 ;
        state.slice99 = state.slice56 & state.slice99 ;
        state.slice82 = state.slice99 ^ state.slice82 ;
        state.slice82 = state.slice82 & ~state.slice108 ;
        state.slice99 = state.slice102 & ~state.slice122 ;
        state.slice99 = state.slice99 & ~state.slice56 ;
        state.slice99 = state.slice36 | state.slice99 ;
        state.slice102 = state.slice102 & ~state.slice122 ;
        state.slice102 = state.slice94 ^ state.slice102 ;
        state.slice101 = state.slice102 ^ state.slice101 ;
        state.slice101 = state.slice36 | state.slice101 ;
        // slice102 is reused for slice44 ^ slice132, and slice0 is rebuilt from it as slice94 ^
        // (slice122 | slice102), replacing the value used near the top.
        state.slice102 = state.slice44 ^ state.slice132 ;
        state.slice0 = state.slice122 | state.slice102 ;
        state.slice0 = state.slice94 ^ state.slice0 ;
        state.slice128 = state.slice56 & ~state.slice0 ;
        state.slice114 = state.slice102 ^ state.slice114 ;
        state.slice114 = state.slice56 | state.slice114 ;
        state.slice111 = state.slice44 & state.slice132 ;
        state.slice72 = state.slice111 ^ state.slice72 ;
        state.slice72 = state.slice36 | state.slice72 ;
        state.slice95 = state.slice111 & ~state.slice122 ;
        state.slice95 = state.slice94 ^ state.slice95 ;
        state.slice95 = state.slice36 | state.slice95 ;
        state.slice66 = state.slice122 | state.slice111 ;
        state.slice66 = state.slice111 ^ state.slice66 ;
        state.slice163 = state.slice66 ^ state.slice163 ;
        state.slice163 = state.slice36 | state.slice163 ;
        state.slice66 = state.slice111 & state.slice56 ;
        state.slice52 = state.slice122 | state.slice111 ;
        state.slice52 = state.slice102 ^ state.slice52 ;
        state.slice66 = state.slice52 ^ state.slice66 ;
        state.slice99 = state.slice66 ^ state.slice99 ;
        state.slice66 = state.slice132 & ~state.slice111 ;
        state.slice52 = state.slice122 | state.slice66 ;
        state.slice52 = state.slice56 & ~state.slice52 ;
        state.slice147 = state.slice122 | state.slice66 ;
        state.slice147 = state.slice94 ^ state.slice147 ;
        state.slice52 = state.slice147 ^ state.slice52 ;
        state.slice95 = state.slice52 ^ state.slice95 ;
        state.slice95 = state.slice95 & ~state.slice108 ;
        // slice156 receives slice66 ^ slice71, and slice72 and slice162 carry it on, so slice23
        // collects terms gated by slice36, slice56 and slice108.
        state.slice71 = state.slice66 ^ state.slice71 ;
        state.slice156 = state.slice71 ^ state.slice156 ;
        state.slice72 = state.slice156 ^ state.slice72 ;
        state.slice162 = state.slice72 ^ state.slice162 ;
        state.slice23 = state.slice162 ^ state.slice23 ;
        // The new slice23 is crossed with the slice61/slice31 terms prepared above and gated by
        // slice7 and slice39; the block updates slice32, then slice50, then slice54.
        state.slice162 = state.slice139 ^ state.slice23 ;
        state.slice72 = state.slice15 | state.slice162 ;
        state.slice156 = state.slice162 & state.slice15 ;
        state.slice156 = state.slice162 ^ state.slice156 ;
        state.slice156 = state.slice7 & ~state.slice156 ;
        state.slice162 = state.slice23 & ~state.slice186 ;
        state.slice162 = state.slice131 ^ state.slice162 ;
        state.slice68 = state.slice162 ^ state.slice68 ;
        state.slice68 = state.slice7 & ~state.slice68 ;
        state.slice66 = state.slice23 & state.slice178 ;
        state.slice66 = state.slice131 ^ state.slice66 ;
        state.slice66 = state.slice15 | state.slice66 ;
        state.slice52 = state.slice23 & ~state.slice131 ;
        state.slice52 = state.slice127 ^ state.slice52 ;
        state.slice72 = state.slice52 ^ state.slice72 ;
        state.slice72 = state.slice7 & ~state.slice72 ;
        state.slice52 = state.slice23 & state.slice61 ;
        state.slice66 = state.slice52 ^ state.slice66 ;
        state.slice72 = state.slice66 ^ state.slice72 ;
        state.slice72 = state.slice39 & state.slice72 ;
        state.slice66 = state.slice23 & ~state.slice186 ;
        state.slice66 = state.slice127 ^ state.slice66 ;
        state.slice180 = state.slice66 ^ state.slice180 ;
        state.slice68 = state.slice180 ^ state.slice68 ;
        state.slice68 = state.slice39 & state.slice68 ;
        state.slice180 = state.slice23 & state.slice61 ;
        state.slice180 = state.slice31 ^ state.slice180 ;
        state.slice140 = state.slice180 ^ state.slice140 ;
        state.slice140 = state.slice7 & state.slice140 ;
        state.slice180 = state.slice23 & ~state.slice131 ;
        state.slice180 = state.slice139 ^ state.slice180 ;
        state.slice140 = state.slice180 ^ state.slice140 ;
        state.slice140 = state.slice39 & ~state.slice140 ;
        state.slice178 = state.slice23 & ~state.slice178 ;
        state.slice178 = state.slice186 ^ state.slice178 ;
        state.slice58 = state.slice178 ^ state.slice58 ;
        state.slice178 = state.slice23 & state.slice131 ;
        state.slice178 = state.slice181 ^ state.slice178 ;
        state.slice184 = state.slice178 ^ state.slice184 ;
        state.slice184 = state.slice7 & state.slice184 ;
        // slice83 still holds slice15 | slice31; adding slice178 and the slice81 left from the
        // slice7 step gives the term XORed into slice140 and then with slice122.
        state.slice83 = state.slice178 ^ state.slice83 ;
        state.slice81 = state.slice83 ^ state.slice81 ;
        state.slice140 = state.slice81 ^ state.slice140 ;
        state.slice140 = state.slice140 ^ state.slice122 ;
        state.slice81 = state.slice23 & state.slice61 ;
        state.slice81 = state.slice61 ^ state.slice81 ;
        state.slice81 = state.slice81 & state.slice15 ;
        state.slice81 = state.slice7 & ~state.slice81 ;
        state.slice81 = state.slice58 ^ state.slice81 ;
        state.slice58 = state.slice23 & ~state.slice131 ;
        state.slice58 = state.slice131 ^ state.slice58 ;
        state.slice183 = state.slice58 ^ state.slice183 ;
        state.slice183 = state.slice7 & state.slice183 ;
        state.slice183 = state.slice39 & ~state.slice183 ;
        state.slice183 = state.slice81 ^ state.slice183 ;
        state.slice32 = state.slice183 ^ state.slice32 ;
        // slice183, slice81 and slice58 all receive slice32 & ~slice159, while (slice159 |
        // slice32) ^ slice32 leaves slice131 as slice159 & ~slice32. For slice159 1100 and slice32
        // 1010 the copies are 0010 and slice131 is 0100.
        state.slice183 = state.slice32 & ~state.slice159 ;
        state.slice81 = state.slice32 & ~state.slice159 ;
        state.slice58 = state.slice32 & ~state.slice159 ;
        state.slice131 = state.slice159 | state.slice32 ;
        state.slice131 = state.slice32 ^ state.slice131 ;
        state.slice83 = state.slice159 | state.slice32 ;
        state.slice178 = state.slice23 & ~state.slice61 ;
        state.slice178 = state.slice139 ^ state.slice178 ;
        state.slice139 = state.slice178 ^ state.slice15 ;
        state.slice184 = state.slice139 ^ state.slice184 ;
        state.slice68 = state.slice184 ^ state.slice68 ;
        state.slice50 = state.slice68 ^ state.slice50 ;
        // Pair terms of slice4 and slice50: slice4 & ~(slice4 & ~slice50) makes slice186 equal
        // slice184, slice4 & slice50, and slice4 | (slice50 & ~slice4) makes slice66 equal
        // slice68, slice4 | slice50.
        state.slice68 = state.slice4 | state.slice50 ;
        state.slice184 = state.slice50 & state.slice4 ;
        state.slice139 = state.slice50 ^ state.slice4 ;
        state.slice181 = state.slice4 & ~state.slice50 ;
        state.slice186 = state.slice4 & ~state.slice181 ;
        state.slice180 = state.slice50 & ~state.slice4 ;
        state.slice66 = state.slice4 | state.slice180 ;
        state.slice178 = state.slice15 | state.slice178 ;
        state.slice178 = state.slice162 ^ state.slice178 ;
        state.slice156 = state.slice178 ^ state.slice156 ;
        state.slice72 = state.slice156 ^ state.slice72 ;
        // slice54 was read only as a gate at its entry value in the slice38 block, so updating it
        // here cannot reach those earlier steps.
        state.slice54 = state.slice72 ^ state.slice54 ;
        // slice117 is updated from slice99 ^ (slice108 | (slice111 ^ slice163)); its entry value
        // survives only in the gates read before this point.
        state.slice71 = state.slice56 | state.slice71 ;
        state.slice71 = state.slice0 ^ state.slice71 ;
        state.slice71 = state.slice71 & ~state.slice36 ;
        state.slice111 = state.slice56 | state.slice111 ;
        state.slice163 = state.slice111 ^ state.slice163 ;
        state.slice163 = state.slice108 | state.slice163 ;
        state.slice163 = state.slice99 ^ state.slice163 ;
        state.slice117 = state.slice163 ^ state.slice117 ;
        // From here slice117 and slice134 form five combinations: each difference, their OR, AND
        // and XOR. Each is cleared by slice11, combined with slice161 and slice41, and gated by
        // slice112 on the way to slice14, slice105, slice36 and slice76.
        state.slice163 = state.slice117 & ~state.slice134 ;
        state.slice99 = state.slice163 & ~state.slice11 ;
        state.slice99 = state.slice117 ^ state.slice99 ;
        state.slice111 = state.slice161 | state.slice99 ;
        state.slice111 = state.slice117 ^ state.slice111 ;
        state.slice111 = state.slice41 | state.slice111 ;
        // slice56 and slice0 both receive slice163 & ~slice161; slice56 here replaces the entry
        // value that gated the earlier blocks, so those gates must stay above this step.
        state.slice56 = state.slice163 & ~state.slice161 ;
        state.slice0 = state.slice163 & ~state.slice161 ;
        // slice1 is formed from the updated slice129, so it differs from what the entry slice129
        // would give.
        state.slice158 = state.slice117 & ~state.slice158 ;
        state.slice158 = state.slice1 ^ state.slice158 ;
        state.slice1 = state.slice129 & state.slice158 ;
        state.slice72 = state.slice117 | state.slice67 ;
        state.slice72 = state.slice72 & ~state.slice129 ;
        state.slice72 = state.slice158 ^ state.slice72 ;
        state.slice158 = state.slice134 & ~state.slice117 ;
        state.slice156 = state.slice158 & ~state.slice11 ;
        state.slice178 = state.slice156 & ~state.slice161 ;
        state.slice156 = state.slice161 | state.slice156 ;
        state.slice130 = state.slice117 | state.slice130 ;
        state.slice130 = state.slice64 ^ state.slice130 ;
        state.slice1 = state.slice130 ^ state.slice1 ;
        state.slice130 = state.slice134 | state.slice117 ;
        state.slice162 = state.slice11 | state.slice130 ;
        // (slice161 | slice130) ^ slice130 leaves slice127 = slice161 & ~slice130.
        state.slice127 = state.slice161 | state.slice130 ;
        state.slice127 = state.slice130 ^ state.slice127 ;
        state.slice52 = state.slice130 & ~state.slice11 ;
        state.slice52 = state.slice134 ^ state.slice52 ;
        state.slice0 = state.slice52 ^ state.slice0 ;
        state.slice0 = state.slice41 | state.slice0 ;
        // slice52, slice147 and slice17 each receive slice130 & ~slice11 afresh, the same value
        // used for slice52 just above, and each is then combined differently.
        state.slice52 = state.slice130 & ~state.slice11 ;
        state.slice147 = state.slice130 & ~state.slice11 ;
        state.slice94 = state.slice130 & ~state.slice117 ;
        state.slice166 = state.slice11 | state.slice94 ;
        state.slice166 = state.slice163 ^ state.slice166 ;
        state.slice17 = state.slice130 & ~state.slice11 ;
        state.slice17 = state.slice161 | state.slice17 ;
        state.slice168 = state.slice117 & state.slice168 ;
        state.slice168 = state.slice129 & ~state.slice168 ;
        state.slice57 = state.slice134 & state.slice117 ;
        state.slice185 = state.slice57 & ~state.slice11 ;
        state.slice185 = state.slice117 ^ state.slice185 ;
        state.slice48 = state.slice161 | state.slice185 ;
        state.slice185 = state.slice185 & state.slice161 ;
        state.slice185 = state.slice117 ^ state.slice185 ;
        state.slice185 = state.slice41 | state.slice185 ;
        state.slice96 = state.slice117 & ~state.slice57 ;
        state.slice137 = state.slice11 | state.slice96 ;
        state.slice137 = state.slice130 ^ state.slice137 ;
        state.slice156 = state.slice137 ^ state.slice156 ;
        state.slice111 = state.slice156 ^ state.slice111 ;
        state.slice147 = state.slice96 ^ state.slice147 ;
        state.slice73 = state.slice147 ^ state.slice73 ;
        state.slice73 = state.slice73 & ~state.slice41 ;
        state.slice73 = state.slice127 ^ state.slice73 ;
        state.slice73 = state.slice112 & ~state.slice73 ;
        state.slice178 = state.slice57 ^ state.slice178 ;
        state.slice127 = state.slice57 & ~state.slice11 ;
        state.slice127 = state.slice158 ^ state.slice127 ;
        state.slice158 = state.slice11 | state.slice117 ;
        state.slice158 = state.slice130 ^ state.slice158 ;
        state.slice158 = state.slice161 & ~state.slice158 ;
        state.slice158 = state.slice117 ^ state.slice158 ;
        state.slice158 = state.slice158 & ~state.slice41 ;
        state.slice6 = state.slice6 & ~state.slice117 ;
        // slice42 is updated a second time, by slice1 ^ (slice161 | (slice176 ^ (slice129 &
        // (slice98 ^ (slice117 & slice74))))), using the new slice129 and the entry values of
        // slice176 and slice98.
        state.slice74 = state.slice117 & state.slice74 ;
        state.slice74 = state.slice98 ^ state.slice74 ;
        state.slice74 = state.slice129 & state.slice74 ;
        state.slice74 = state.slice176 ^ state.slice74 ;
        state.slice74 = state.slice161 | state.slice74 ;
        state.slice74 = state.slice1 ^ state.slice74 ;
        state.slice42 = state.slice74 ^ state.slice42 ;
        // slice74 and slice1 are rebuilt from the twice-updated slice42 and the slice4/slice50
        // terms; slice74 is ORed with the new slice124, and both stay unchanged until the closing
        // steps.
        state.slice74 = state.slice42 & ~state.slice186 ;
        state.slice74 = state.slice50 ^ state.slice74 ;
        state.slice74 = state.slice124 | state.slice74 ;
        state.slice1 = state.slice42 & ~state.slice180 ;
        // slice176 and slice98 are reassigned only after their entry values fed the slice42
        // update, so this order must hold.
        state.slice176 = state.slice134 ^ state.slice117 ;
        state.slice98 = state.slice176 & ~state.slice11 ;
        state.slice98 = state.slice57 ^ state.slice98 ;
        state.slice48 = state.slice98 ^ state.slice48 ;
        state.slice185 = state.slice48 ^ state.slice185 ;
        state.slice162 = state.slice176 ^ state.slice162 ;
        state.slice17 = state.slice162 ^ state.slice17 ;
        state.slice0 = state.slice17 ^ state.slice0 ;
        state.slice73 = state.slice0 ^ state.slice73 ;
        // slice14 collects slice0 ^ slice73, where slice0 gathers the slice162 and slice17 terms
        // and slice73 the slice147 and slice127 terms gated by slice112; the next steps pair
        // slice14 with the slice187/slice22 terms.
        state.slice14 = state.slice73 ^ state.slice14 ;
        // (slice14 & slice187) ^ slice187 is slice187 & ~slice14; for slice14 1100 and slice187
        // 1010 the AND is 1000 and the XOR 0010.
        state.slice73 = state.slice14 & state.slice187 ;
        state.slice73 = state.slice187 ^ state.slice73 ;
        state.slice0 = state.slice78 ^ state.slice14 ;
        state.slice17 = state.slice14 & state.slice187 ;
        state.slice17 = state.slice22 ^ state.slice17 ;
        state.slice162 = state.slice14 & state.slice141 ;
        // (slice14 & ~slice187) ^ slice187 is slice14 | slice187: with the same values the AND-NOT
        // gives 0100 and the XOR 1110.
        state.slice48 = state.slice14 & ~state.slice187 ;
        state.slice48 = state.slice187 ^ state.slice48 ;
        state.slice98 = state.slice14 & state.slice22 ;
        state.slice98 = state.slice141 ^ state.slice98 ;
        state.slice57 = state.slice14 & state.slice182 ;
        state.slice57 = state.slice3 ^ state.slice57 ;
        state.slice3 = state.slice14 & state.slice3 ;
        state.slice3 = state.slice104 ^ state.slice3 ;
        state.slice130 = state.slice14 & ~state.slice27 ;
        state.slice130 = state.slice141 ^ state.slice130 ;
        state.slice147 = state.slice14 & ~state.slice187 ;
        state.slice147 = state.slice22 ^ state.slice147 ;
        state.slice96 = state.slice14 & ~state.slice187 ;
        state.slice96 = state.slice182 ^ state.slice96 ;
        state.slice156 = state.slice14 & state.slice27 ;
        state.slice156 = state.slice27 ^ state.slice156 ;
        state.slice137 = state.slice14 & ~state.slice78 ;
        state.slice137 = state.slice104 ^ state.slice137 ;
        // slice182 still holds slice187 & ~slice22, so slice104 becomes (slice14 & slice187) ^
        // (slice187 & ~slice22) before slice182 is reused.
        state.slice104 = state.slice14 & state.slice187 ;
        state.slice104 = state.slice182 ^ state.slice104 ;
        // slice56, set to slice163 & ~slice161 above, absorbs slice163 ^ (slice176 & ~slice11), is
        // cleared by slice41 and gated by slice112 before it meets slice158 and updates slice36.
        state.slice182 = state.slice176 & ~state.slice11 ;
        state.slice182 = state.slice163 ^ state.slice182 ;
        state.slice56 = state.slice182 ^ state.slice56 ;
        state.slice56 = state.slice56 & ~state.slice41 ;
        state.slice56 = state.slice112 & ~state.slice56 ;
        // slice105 receives slice111 ^ (slice112 & (slice178 ^ ((slice99 ^ (slice161 | slice176))
        // & ~slice41))).
        state.slice182 = state.slice161 | state.slice176 ;
        state.slice182 = state.slice99 ^ state.slice182 ;
        state.slice182 = state.slice182 & ~state.slice41 ;
        state.slice182 = state.slice178 ^ state.slice182 ;
        state.slice182 = state.slice112 & state.slice182 ;
        state.slice182 = state.slice111 ^ state.slice182 ;
        state.slice105 = state.slice182 ^ state.slice105 ;
        state.slice52 = state.slice176 ^ state.slice52 ;
        state.slice52 = state.slice161 | state.slice52 ;
        state.slice52 = state.slice166 ^ state.slice52 ;
        state.slice158 = state.slice52 ^ state.slice158 ;
        state.slice56 = state.slice158 ^ state.slice56 ;
        // slice36 was read only as a gate in the slice44 block, so this update cannot reach those
        // earlier steps.
        state.slice36 = state.slice56 ^ state.slice36 ;
        // slice38 is updated a second time, from slice72 ^ (slice161 | (slice172 ^ (slice129 &
        // (slice97 ^ (slice117 & slice173))))); every slice38 term above used its first updated
        // value.
        state.slice172 = state.slice172 & ~state.slice117 ;
        state.slice93 = state.slice117 & state.slice93 ;
        state.slice93 = state.slice129 & state.slice93 ;
        state.slice119 = state.slice117 & ~state.slice119 ;
        state.slice119 = state.slice177 ^ state.slice119 ;
        state.slice119 = state.slice129 & state.slice119 ;
        state.slice119 = state.slice6 ^ state.slice119 ;
        state.slice119 = state.slice161 | state.slice119 ;
        state.slice173 = state.slice117 & state.slice173 ;
        state.slice173 = state.slice97 ^ state.slice173 ;
        state.slice173 = state.slice129 & state.slice173 ;
        state.slice173 = state.slice172 ^ state.slice173 ;
        state.slice173 = state.slice161 | state.slice173 ;
        state.slice173 = state.slice72 ^ state.slice173 ;
        state.slice38 = state.slice173 ^ state.slice38 ;
        state.slice173 = state.slice161 | state.slice117 ;
        state.slice173 = state.slice127 ^ state.slice173 ;
        state.slice173 = state.slice41 | state.slice173 ;
        state.slice174 = state.slice117 & ~state.slice174 ;
        state.slice174 = state.slice60 ^ state.slice174 ;
        state.slice60 = state.slice11 | state.slice117 ;
        state.slice60 = state.slice161 | state.slice60 ;
        state.slice60 = state.slice94 ^ state.slice60 ;
        state.slice173 = state.slice60 ^ state.slice173 ;
        state.slice173 = state.slice112 & ~state.slice173 ;
        state.slice173 = state.slice185 ^ state.slice173 ;
        state.slice76 = state.slice173 ^ state.slice76 ;
        // Pair terms of slice76, slice32 and slice159 start here; slice173 and slice185 both
        // become slice159 | slice32 | slice76 before slice173 is XORed with slice76.
        state.slice173 = state.slice32 | state.slice76 ;
        state.slice185 = state.slice159 | state.slice173 ;
        state.slice173 = state.slice159 | state.slice173 ;
        state.slice173 = state.slice76 ^ state.slice173 ;
        state.slice60 = state.slice76 ^ state.slice32 ;
        state.slice94 = state.slice159 | state.slice60 ;
        state.slice127 = state.slice60 & ~state.slice159 ;
        // slice72 becomes slice76 ^ slice32 ^ slice159, since slice60 holds slice76 ^ slice32.
        state.slice72 = state.slice60 ^ state.slice159 ;
        state.slice172 = state.slice32 & ~state.slice76 ;
        state.slice97 = state.slice32 & ~state.slice172 ;
        state.slice97 = state.slice159 | state.slice97 ;
        state.slice97 = state.slice172 ^ state.slice97 ;
        state.slice183 = state.slice172 ^ state.slice183 ;
        state.slice127 = state.slice172 ^ state.slice127 ;
        state.slice6 = state.slice76 & state.slice32 ;
        state.slice6 = state.slice6 ^ state.slice159 ;
        state.slice177 = state.slice76 & ~state.slice32 ;
        state.slice56 = state.slice32 | state.slice177 ;
        state.slice94 = state.slice56 ^ state.slice94 ;
        state.slice56 = state.slice56 & ~state.slice159 ;
        state.slice56 = state.slice76 ^ state.slice56 ;
        state.slice158 = state.slice159 | state.slice177 ;
        state.slice158 = state.slice60 ^ state.slice158 ;
        state.slice60 = state.slice177 & ~state.slice159 ;
        state.slice58 = state.slice177 ^ state.slice58 ;
        // slice24 is updated only here, from slice119 ^ slice174 ^ (slice129 & ~(slice154 ^
        // (slice117 & ~slice171))); its entry value was read once, into slice145.
        state.slice171 = state.slice117 & ~state.slice171 ;
        state.slice171 = state.slice154 ^ state.slice171 ;
        state.slice171 = state.slice129 & ~state.slice171 ;
        state.slice171 = state.slice174 ^ state.slice171 ;
        state.slice119 = state.slice171 ^ state.slice119 ;
        state.slice24 = state.slice119 ^ state.slice24 ;
        // Each term here merges the new slice24 by AND or AND-NOT into a slice76/slice32/slice159
        // term, then slice86 gates it before a final XOR.
        state.slice173 = state.slice173 & ~state.slice24 ;
        state.slice173 = state.slice72 ^ state.slice173 ;
        state.slice119 = state.slice131 & state.slice24 ;
        state.slice119 = state.slice83 ^ state.slice119 ;
        state.slice119 = state.slice86 & ~state.slice119 ;
        state.slice56 = state.slice24 | state.slice56 ;
        state.slice81 = state.slice24 & ~state.slice81 ;
        state.slice81 = state.slice94 ^ state.slice81 ;
        state.slice131 = state.slice131 & state.slice24 ;
        state.slice131 = state.slice185 ^ state.slice131 ;
        state.slice119 = state.slice131 ^ state.slice119 ;
        state.slice131 = state.slice172 & ~state.slice24 ;
        state.slice131 = state.slice172 ^ state.slice131 ;
        state.slice131 = state.slice86 & ~state.slice131 ;
        state.slice131 = state.slice81 ^ state.slice131 ;
        state.slice158 = state.slice24 & ~state.slice158 ;
        state.slice158 = state.slice72 ^ state.slice158 ;
        state.slice83 = state.slice24 & ~state.slice83 ;
        state.slice83 = state.slice127 ^ state.slice83 ;
        state.slice83 = state.slice86 & ~state.slice83 ;
        state.slice83 = state.slice56 ^ state.slice83 ;
        state.slice172 = state.slice24 & ~state.slice172 ;
        state.slice172 = state.slice76 ^ state.slice172 ;
        state.slice172 = state.slice86 & ~state.slice172 ;
        state.slice172 = state.slice173 ^ state.slice172 ;
        state.slice97 = state.slice97 ^ state.slice24 ;
        state.slice173 = state.slice24 & ~state.slice6 ;
        state.slice173 = state.slice76 ^ state.slice173 ;
        state.slice173 = state.slice173 & state.slice86 ;
        state.slice173 = state.slice97 ^ state.slice173 ;
        state.slice6 = state.slice24 | state.slice6 ;
        state.slice6 = state.slice72 ^ state.slice6 ;
        state.slice6 = state.slice86 & ~state.slice6 ;
        state.slice72 = state.slice32 | state.slice24 ;
        state.slice58 = state.slice58 & state.slice24 ;
        state.slice58 = state.slice183 ^ state.slice58 ;
        state.slice58 = state.slice86 & ~state.slice58 ;
        state.slice58 = state.slice158 ^ state.slice58 ;
        state.slice158 = state.slice24 & ~state.slice32 ;
        state.slice60 = state.slice60 & state.slice24 ;
        state.slice60 = state.slice32 ^ state.slice60 ;
        state.slice6 = state.slice60 ^ state.slice6 ;
        state.slice60 = state.slice24 & ~state.slice32 ;
        // slice93 collects slice168 ^ ((slice136 ^ (slice117 & slice175) ^ slice93) & ~slice161)
        // and then slice44.
        state.slice175 = state.slice117 & state.slice175 ;
        state.slice175 = state.slice136 ^ state.slice175 ;
        state.slice93 = state.slice175 ^ state.slice93 ;
        state.slice93 = state.slice93 & ~state.slice161 ;
        state.slice64 = state.slice117 & ~state.slice64 ;
        state.slice64 = state.slice167 ^ state.slice64 ;
        state.slice168 = state.slice64 ^ state.slice168 ;
        state.slice93 = state.slice168 ^ state.slice93 ;
        state.slice93 = state.slice93 ^ state.slice44 ;
        // slice122 is cleared out of slice44 only after every step that ORed or cleared by its
        // entry value; the resulting chain updates slice115.
        state.slice122 = state.slice44 & ~state.slice122 ;
        state.slice122 = state.slice102 ^ state.slice122 ;
        state.slice114 = state.slice122 ^ state.slice114 ;
        state.slice71 = state.slice114 ^ state.slice71 ;
        state.slice95 = state.slice71 ^ state.slice95 ;
        state.slice115 = state.slice95 ^ state.slice115 ;
        // slice115 and slice9 are paired (each difference, AND, OR, XOR), combined with slice134
        // and slice63, and gated by slice89 and slice112 to update slice30, then slice40, then
        // slice12 and slice26.
        state.slice95 = state.slice9 & ~state.slice115 ;
        state.slice71 = state.slice134 & state.slice95 ;
        state.slice114 = state.slice115 & state.slice9 ;
        state.slice102 = state.slice134 & state.slice114 ;
        state.slice102 = state.slice95 ^ state.slice102 ;
        state.slice102 = state.slice63 | state.slice102 ;
        // slice100 still holds slice9 ^ slice134 here, so slice95 becomes that value XORed with
        // slice63 & slice134 & ~(slice9 | slice115).
        state.slice95 = state.slice9 | state.slice115 ;
        state.slice95 = state.slice134 & ~state.slice95 ;
        state.slice95 = state.slice95 & state.slice63 ;
        state.slice95 = state.slice100 ^ state.slice95 ;
        state.slice100 = state.slice115 & ~state.slice9 ;
        state.slice44 = state.slice134 & state.slice100 ;
        state.slice44 = state.slice100 ^ state.slice44 ;
        state.slice44 = state.slice44 & state.slice63 ;
        state.slice71 = state.slice100 ^ state.slice71 ;
        state.slice168 = state.slice63 | state.slice71 ;
        state.slice71 = state.slice71 & state.slice63 ;
        state.slice100 = state.slice9 | state.slice100 ;
        state.slice64 = state.slice134 & state.slice100 ;
        state.slice64 = state.slice114 ^ state.slice64 ;
        state.slice71 = state.slice64 ^ state.slice71 ;
        state.slice100 = state.slice100 ^ state.slice134 ;
        state.slice100 = state.slice63 & state.slice100 ;
        state.slice100 = state.slice142 ^ state.slice100 ;
        state.slice100 = state.slice89 & ~state.slice100 ;
        state.slice142 = state.slice115 & ~state.slice63 ;
        state.slice142 = state.slice148 ^ state.slice142 ;
        state.slice142 = state.slice89 & ~state.slice142 ;
        state.slice142 = state.slice71 ^ state.slice142 ;
        state.slice142 = state.slice142 & ~state.slice112 ;
        state.slice71 = state.slice115 ^ state.slice9 ;
        state.slice144 = state.slice71 ^ state.slice144 ;
        state.slice144 = state.slice89 & state.slice144 ;
        state.slice144 = state.slice95 ^ state.slice144 ;
        state.slice95 = state.slice134 & ~state.slice71 ;
        state.slice95 = state.slice9 ^ state.slice95 ;
        state.slice148 = state.slice63 | state.slice95 ;
        state.slice95 = state.slice63 | state.slice95 ;
        state.slice64 = state.slice134 & ~state.slice71 ;
        state.slice64 = state.slice115 ^ state.slice64 ;
        state.slice95 = state.slice64 ^ state.slice95 ;
        state.slice95 = state.slice89 & ~state.slice95 ;
        state.slice95 = state.slice168 ^ state.slice95 ;
        state.slice95 = state.slice95 & ~state.slice112 ;
        state.slice168 = state.slice134 & ~state.slice71 ;
        state.slice168 = state.slice63 | state.slice168 ;
        state.slice114 = state.slice134 & ~state.slice115 ;
        state.slice114 = state.slice71 ^ state.slice114 ;
        state.slice114 = state.slice114 ^ state.slice63 ;
        // slice138 still holds slice134 & ~slice9 and feeds all four results of this block:
        // slice30 here, then slice40, slice12 and slice26.
        state.slice138 = state.slice115 ^ state.slice138 ;
        state.slice102 = state.slice138 ^ state.slice102 ;
        state.slice19 = state.slice102 ^ state.slice19 ;
        state.slice95 = state.slice19 ^ state.slice95 ;
        state.slice30 = state.slice95 ^ state.slice30 ;
        state.slice17 = state.slice17 & ~state.slice30 ;
        state.slice95 = state.slice89 & state.slice138 ;
        state.slice95 = state.slice114 ^ state.slice95 ;
        state.slice142 = state.slice95 ^ state.slice142 ;
        state.slice40 = state.slice142 ^ state.slice40 ;
        // Pair terms of slice40, slice24 and slice32 start here. slice19, slice102 and slice183
        // all start as slice40 & ~slice24 & ~slice32, and slice175 and slice136 both start as
        // (slice24 | slice40) & ~slice32.
        state.slice142 = state.slice40 ^ state.slice24 ;
        state.slice95 = state.slice32 | state.slice40 ;
        state.slice95 = state.slice142 ^ state.slice95 ;
        state.slice114 = state.slice40 & ~state.slice24 ;
        state.slice19 = state.slice114 & ~state.slice32 ;
        state.slice102 = state.slice114 & ~state.slice32 ;
        state.slice167 = state.slice24 | state.slice114 ;
        state.slice175 = state.slice167 & ~state.slice32 ;
        state.slice136 = state.slice167 & ~state.slice32 ;
        state.slice136 = state.slice24 ^ state.slice136 ;
        state.slice60 = state.slice114 ^ state.slice60 ;
        state.slice183 = state.slice114 & ~state.slice32 ;
        state.slice183 = state.slice24 ^ state.slice183 ;
        state.slice97 = state.slice40 | state.slice24 ;
        state.slice72 = state.slice97 ^ state.slice72 ;
        state.slice97 = state.slice40 & ~state.slice32 ;
        state.slice56 = state.slice24 & ~state.slice40 ;
        state.slice102 = state.slice56 ^ state.slice102 ;
        // slice56 is slice24 & ~slice40, so slice24 & ~slice56 gives slice127 = slice24 & slice40.
        state.slice127 = state.slice24 & ~state.slice56 ;
        state.slice175 = state.slice127 ^ state.slice175 ;
        state.slice81 = state.slice32 | state.slice127 ;
        state.slice81 = state.slice56 ^ state.slice81 ;
        state.slice185 = state.slice56 & ~state.slice32 ;
        state.slice185 = state.slice167 ^ state.slice185 ;
        state.slice167 = state.slice56 ^ state.slice32 ;
        // (slice40 & ~slice32) ^ slice40 keeps only the shared bits, so slice94 becomes slice40 &
        // slice32.
        state.slice94 = state.slice40 & ~state.slice32 ;
        state.slice94 = state.slice40 ^ state.slice94 ;
        state.slice171 = state.slice40 & state.slice24 ;
        state.slice171 = state.slice171 & ~state.slice32 ;
        state.slice171 = state.slice127 ^ state.slice171 ;
        // slice12 receives slice144 ^ (slice112 | (slice89 & (slice138 ^ slice148)) ^ slice138 ^
        // slice168), with slice168 at slice63 | (slice134 & ~slice71).
        state.slice148 = state.slice138 ^ state.slice148 ;
        state.slice148 = state.slice89 & state.slice148 ;
        state.slice168 = state.slice138 ^ state.slice168 ;
        state.slice148 = state.slice168 ^ state.slice148 ;
        state.slice148 = state.slice148 | state.slice112 ;
        state.slice148 = state.slice144 ^ state.slice148 ;
        state.slice12 = state.slice148 ^ state.slice12 ;
        state.slice148 = state.slice134 & state.slice115 ;
        state.slice148 = state.slice71 ^ state.slice148 ;
        state.slice71 = state.slice63 & state.slice148 ;
        state.slice71 = state.slice138 ^ state.slice71 ;
        state.slice100 = state.slice71 ^ state.slice100 ;
        state.slice148 = state.slice63 & ~state.slice148 ;
        state.slice148 = state.slice64 ^ state.slice148 ;
        state.slice148 = state.slice89 & state.slice148 ;
        state.slice148 = state.slice44 ^ state.slice148 ;
        state.slice148 = state.slice112 | state.slice148 ;
        state.slice148 = state.slice100 ^ state.slice148 ;
        state.slice26 = state.slice148 ^ state.slice26 ;
        // (slice26 & slice4) ^ slice4 is slice4 & ~slice26, so slice148 becomes slice42 & ~(slice4
        // & ~slice26). The closing block pairs the new slice26 with slice4 and the slice4/slice50
        // terms, gated by slice42 and the new slice124.
        state.slice148 = state.slice26 & state.slice4 ;
        state.slice148 = state.slice4 ^ state.slice148 ;
        state.slice148 = state.slice42 & ~state.slice148 ;
        state.slice100 = state.slice26 & state.slice180 ;
        state.slice100 = state.slice4 ^ state.slice100 ;
        state.slice44 = state.slice42 & ~state.slice100 ;
        state.slice100 = state.slice42 & ~state.slice100 ;
        state.slice64 = state.slice4 ^ state.slice26 ;
        state.slice64 = state.slice42 & ~state.slice64 ;
        state.slice71 = state.slice26 & state.slice139 ;
        state.slice71 = state.slice139 ^ state.slice71 ;
        state.slice138 = state.slice42 & ~state.slice26 ;
        state.slice144 = state.slice26 & state.slice4 ;
        state.slice144 = state.slice186 ^ state.slice144 ;
        state.slice144 = state.slice42 & ~state.slice144 ;
        state.slice168 = state.slice26 & ~state.slice180 ;
        state.slice168 = state.slice181 ^ state.slice168 ;
        state.slice138 = state.slice168 ^ state.slice138 ;
        state.slice148 = state.slice168 ^ state.slice148 ;
        state.slice148 = state.slice148 & ~state.slice124 ;
        state.slice168 = state.slice26 & ~state.slice4 ;
        state.slice168 = state.slice181 ^ state.slice168 ;
        state.slice168 = state.slice42 & state.slice168 ;
        state.slice127 = state.slice26 & state.slice181 ;
        state.slice127 = state.slice181 ^ state.slice127 ;
        state.slice174 = state.slice26 & ~state.slice181 ;
        state.slice174 = state.slice50 ^ state.slice174 ;
        state.slice64 = state.slice174 ^ state.slice64 ;
        state.slice64 = state.slice64 & ~state.slice124 ;
        // slice68 still holds slice4 | slice50; this chain makes it slice138 ^ (slice124 |
        // (slice26 & ~slice68 & ~slice42)).
        state.slice68 = state.slice26 & ~state.slice68 ;
        state.slice68 = state.slice68 & ~state.slice42 ;
        state.slice68 = state.slice124 | state.slice68 ;
        state.slice68 = state.slice138 ^ state.slice68 ;
        state.slice138 = state.slice26 & state.slice50 ;
        state.slice138 = state.slice186 ^ state.slice138 ;
        state.slice138 = state.slice42 & ~state.slice138 ;
        state.slice174 = state.slice26 & state.slice4 ;
        state.slice174 = state.slice42 & ~state.slice174 ;
        state.slice174 = state.slice71 ^ state.slice174 ;
        state.slice174 = state.slice174 & ~state.slice124 ;
        // slice177 = slice4 ^ (slice26 & ~slice181) reaches slice74 through slice1, which has held
        // slice42 & ~slice180 since the second slice42 update; both steps depend on slice26 and
        // must follow its update.
        state.slice177 = state.slice26 & ~state.slice181 ;
        state.slice177 = state.slice4 ^ state.slice177 ;
        state.slice1 = state.slice177 ^ state.slice1 ;
        state.slice74 = state.slice1 ^ state.slice74 ;
    }
}
