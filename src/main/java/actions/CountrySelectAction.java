package actions;

import app.api.model.MLCountry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tap on a country in the country list: hands the country's code to the list's select action.
 */
public final class CountrySelectAction implements Function1<Object, Unit> {
    public final Function1<String, Unit> selectAction;
    public final MLCountry country;

    public CountrySelectAction(Function1<String, Unit> selectAction, MLCountry country) {
        this.selectAction = selectAction;
        this.country = country;
    }

    @Override
    public Unit invoke(Object click) {
        return selectAction.invoke(country.getCode());
    }
}
