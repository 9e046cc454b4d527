package actions;

import app.api.model.MLTimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tap on a time zone in the time zone list: hands the zone's id to the list's select action,
 * unless it is the zone already selected.
 */
public final class TimeZoneSelectAction implements Function1<Object, Unit> {
    public final MLTimeZone timeZone;
    public final String selectedZone;
    public final Function1<String, Unit> selectAction;

    public TimeZoneSelectAction(MLTimeZone timeZone, String selectedZone, Function1<String, Unit> selectAction) {
        this.timeZone = timeZone;
        this.selectedZone = selectedZone;
        this.selectAction = selectAction;
    }

    @Override
    public Unit invoke(Object click) {
        if (timeZone.getTimeZone().equals(selectedZone)) {
            return Unit.INSTANCE;
        }
        return selectAction.invoke(timeZone.getTimeZone());
    }
}
