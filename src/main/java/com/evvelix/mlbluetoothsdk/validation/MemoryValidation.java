/*
 * Turns a pipe-separated rule string into checks on one value, then runs them. A String[] value
 * gets array rules chosen by the tokens AMAXLEN, AMINLEN, NUMBERCODEVALID and ARROWCODEVALID. An
 * Integer gets MAX and MIN rules. Numeric limits are read from parentheses. Values of any other
 * type get no rules, so runChecks returns true.
 */
package com.evvelix.mlbluetoothsdk.validation;


import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.evvelix.mlbluetoothsdk.commands.Protocol.MaxIntegerRule;
import com.evvelix.mlbluetoothsdk.commands.Protocol.MinIntegerRule;
import com.evvelix.mlbluetoothsdk.commands.Protocol.MaxLengthRule;
import com.evvelix.mlbluetoothsdk.commands.Protocol.MinLengthRule;
import com.evvelix.mlbluetoothsdk.commands.Protocol.NotZeroValidationRule;
import com.evvelix.mlbluetoothsdk.commands.Protocol.DirectionValidationRule;

public class MemoryValidation<T> {
    private List<ValidationRule> rules = new ArrayList<>();

    public MemoryValidation(String ruleString, T valueToValidate) {
        // split takes a regex, so the pipe is escaped; "AMAXLEN(10)|AMINLEN(2)" yields two tokens.
        String[] split = ruleString.split("\\|");
        if (valueToValidate instanceof String[]) {
                for (String rule : split) {
                    StringArrayValidationRule newRule = null;
                    // AMAXLEN and AMINLEN are matched case-sensitively, the code-valid tokens in
                    // any case. The checks are independent ifs, so each token adds at most one
                    // rule and a later match replaces an earlier one.
                    if (rule.contains("AMAXLEN"))
                        newRule = new MaxLengthRule(parseLimit(rule),(String[]) valueToValidate);
                    if (rule.contains("AMINLEN"))
                        newRule = new MinLengthRule(parseLimit(rule),(String[]) valueToValidate);
                    if (rule.toUpperCase().contains("NUMBERCODEVALID"))
                        newRule = new NotZeroValidationRule((String[]) valueToValidate);
                    if (rule.toUpperCase().contains("ARROWCODEVALID"))
                        newRule = new DirectionValidationRule((String[]) valueToValidate);
                    if (newRule != null)
                        rules.add(newRule);
                }
            }
            else if (valueToValidate instanceof Integer) {
                for (String rule : split) {
                    IntegerValidationRule newRule = null;
                    // A token containing both MAX and MIN ends with a MinIntegerRule, because the
                    // MIN check runs last.
                    if (rule.contains("MAX"))
                        newRule = new MaxIntegerRule(parseLimit(rule),(Integer) valueToValidate);
                    if (rule.contains("MIN"))
                        newRule = new MinIntegerRule(parseLimit(rule),(Integer) valueToValidate);
                    if (newRule != null)
                        rules.add(newRule);
                }
            }
        }
        // Returns the last number found in parentheses, or 0 if there is none.
        private static int parseLimit(String rulePart) {
            int argumentFromParenthesis = 0;
            Pattern pattern = Pattern.compile("\\(([^)]+)\\)");
            Matcher matcher = pattern.matcher(rulePart);
            while (matcher.find()) {

                // Text inside the parentheses that is not an integer makes parseInt throw
                // NumberFormatException out of the constructor.
                argumentFromParenthesis = Integer.parseInt(matcher.group(1));
            }
            return argumentFromParenthesis;
        }

    /**
     * Rules run in token order and stop at the first failure; an empty list passes.
     */
    public boolean runChecks(){
        for (ValidationRule rule:rules) {
            if(!rule.isValid())
                return false;
        }
        return true;
    }
}
