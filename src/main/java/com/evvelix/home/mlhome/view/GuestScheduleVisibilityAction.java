/*
 * Applies a GuestScheduleCard.Visibility value to the card's view binding, then decides whether
 * the guest schedule header and details are shown for the captured lock. The visibility value
 * picks the visible schedule rows (container, start, end, days) through the WhenMappings table.
 * The lock's owner flag and schedule time window decide the guest section. An exception in either
 * step is swallowed, so invoke returns Unit and leaves the views as far as they got.
 */
package com.evvelix.home.mlhome.view;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.binding.CardContentBinding;

import com.evvelix.home.mlhome.data.model.Lock;

import app.api.model.LockSchedule;

public final class GuestScheduleVisibilityAction extends Lambda implements kotlin.jvm.functions.Function1 {
    public final CardContentBinding $binding;
    public final Lock $lock;
    public final GuestScheduleCard this$0;

    public GuestScheduleVisibilityAction(Lock lock, CardContentBinding binding, GuestScheduleCard guestScheduleCard) {
        super(1);
        this.$binding = binding;
        this.$lock = lock;
        this.this$0 = guestScheduleCard;
    }

    @Override
    public final Object invoke(Object o1) {
        boolean hideGuestSchedule = true;
        GuestScheduleCard.Visibility guestScheduleState = (GuestScheduleCard.Visibility) o1;
        // A null state gives -1, and any ordinal left unset in WhenMappings gives 0; neither
        // matches a case, so the rows keep their current visibility.
        int stateCase = guestScheduleState == null ? -1 : WhenMappings.$EnumSwitchMapping$0[guestScheduleState.ordinal()];
        try {
            switch (stateCase) {
                case 1:
                    // Values 0 and 8 are Android's VISIBLE and GONE: case 1 shows the container
                    // with all three rows hidden.
                    this.$binding.scheduleContainer.setVisibility(0);
                    this.$binding.scheduleStartRow.setVisibility(8);
                    this.$binding.scheduleEndRow.setVisibility(8);
                    this.$binding.scheduleDaysRow.setVisibility(8);
                    break;
                case 2:
                    // Hiding the container leaves the child rows' own visibility as it was.
                    this.$binding.scheduleContainer.setVisibility(8);
                    break;
                case 3:
                    this.$binding.scheduleContainer.setVisibility(0);
                    this.$binding.scheduleStartRow.setVisibility(0);
                    this.$binding.scheduleEndRow.setVisibility(8);
                    this.$binding.scheduleDaysRow.setVisibility(8);
                    break;
                case 4:
                    this.$binding.scheduleContainer.setVisibility(0);
                    this.$binding.scheduleStartRow.setVisibility(8);
                    this.$binding.scheduleEndRow.setVisibility(0);
                    this.$binding.scheduleDaysRow.setVisibility(8);
                    break;
                case 5:
                    // Case 5 shows every row; ordinal 3 maps here.
                    this.$binding.scheduleContainer.setVisibility(0);
                    this.$binding.scheduleStartRow.setVisibility(0);
                    this.$binding.scheduleEndRow.setVisibility(0);
                    this.$binding.scheduleDaysRow.setVisibility(0);
                    break;
            }
        } catch (Exception unused) {
        }
        try {
            Intrinsics.checkNotNullParameter(this.$lock, "lock");
            // The section is shown only when isOwner is exactly FALSE and the schedule has a
            // non-null time window; a null isOwner, a null schedule or a null window all hide it.
            if (Intrinsics.areEqual(this.$lock.isOwner, Boolean.FALSE)) {
                LockSchedule schedule = this.$lock.schedule;
                if ((schedule != null ? schedule.getTimeWindow() : null) != null) {
                    hideGuestSchedule = false;
                }
            }
            if (hideGuestSchedule) {
                this.$binding.guestScheduleHeader.setVisibility(8);
                this.$binding.guestScheduleDetails.setVisibility(8);
            } else {
                this.$binding.guestScheduleHeader.setVisibility(0);
                this.$binding.guestScheduleDetails.setVisibility(0);
                // bindSchedule runs only in the shown branch, after the header and details are
                // made visible.
                this.this$0.bindSchedule(this.$lock);
            }
            return Unit.INSTANCE;
        } catch (Exception unused2) {
            return Unit.INSTANCE;
        }
    }

    // Maps state ordinals to the cases of the switch in invoke
    public static final class WhenMappings {
        /**
         * Indexed by Visibility ordinal, with the value giving the switch case in invoke; ordinal
         * 4 selects case 1, and ordinal 0 selects case 2, which hides the container.
         */
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[GuestScheduleCard.Visibility.values().length];
            mapping[4] = 1;
            mapping[0] = 2;
            mapping[1] = 3;
            mapping[2] = 4;
            mapping[3] = 5;
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
