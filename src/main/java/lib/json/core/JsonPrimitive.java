/*
 * Wraps one JSON scalar held as a Boolean, Number or String. The getAs methods convert between
 * these forms on demand. equals and hashCode compare integral numbers by long value and other
 * numbers by double value, so equal numbers held in different boxed types compare equal.
 */
package lib.json.core;

import lib.json.core.internal.LazilyParsedNumber;
import lib.json.core.internal.Preconditions;

import java.math.BigInteger;

public final class JsonPrimitive extends JsonElement {
    private static final Class<?>[] PRIMITIVE_TYPES = new Class<?>[]{Integer.TYPE, Long.TYPE, Short.TYPE, Float.TYPE, Double.TYPE, Byte.TYPE,
            Boolean.TYPE, Character.TYPE, Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class};
    private Object value;

    public JsonPrimitive(Boolean val) {
        setValue(val);
    }

    public JsonPrimitive(Number val) {
        setValue(val);
    }

    public JsonPrimitive(String val) {
        setValue(val);
    }

    private void setValue(Object value) {
        // A Character becomes a one-character String, e.g. 'a' is stored as "a".
        if (value instanceof Character) {
            char c = ((Character) value).charValue();
            this.value = String.valueOf(c);
            return;
        }
        Preconditions.checkArgument(value instanceof Number || isPrimitiveOrString(value));
        this.value = value;
    }

    public boolean isBoolean() {
        return this.value instanceof Boolean;
    }

    public boolean getAsBoolean() {
        // Non-Boolean values are read through their string form, so only the text true, ignoring
        // case, gives true; the number 1 gives false.
        return this.value instanceof Boolean ? ((Boolean) this.value).booleanValue() : Boolean.parseBoolean(getAsString());
    }

    public boolean isNumber() {
        return this.value instanceof Number;
    }

    public Number getAsNumber() {
        // A String value is wrapped in a new LazilyParsedNumber on each call instead of being
        // converted here.
        return this.value instanceof String ? new LazilyParsedNumber((String) this.value) : (Number) this.value;
    }

    public String getAsString() {
        // Numbers render through their toString, e.g. Integer 5 gives 5 and Double 5.0 gives 5.0.
        return this.value instanceof Number ? getAsNumber().toString() : this.value instanceof Boolean ? ((Boolean) this.value).toString() : (String) this.value;
    }

    private static boolean isPrimitiveOrString(Object target) {
        boolean z = true;
        if (target instanceof String) {
            return true;
        }
        Class<?> classOfPrimitive = target.getClass();
        Class<?>[] types = PRIMITIVE_TYPES;
        for (Class<?> standardPrimitive : types) {
            if (standardPrimitive.isAssignableFrom(classOfPrimitive)) {
                return true;
            }
        }
        z = false;
        return z;
    }

    public int hashCode() {
        if (this.value == null) {
            return 31;
        }
        long value2;
        // Integral values hash like Long.hashCode of their long value, so Integer 5 and Long 5
        // match; other numbers hash their double bits.
        if (isIntegral(this)) {
            value2 = getAsNumber().longValue();
            return (int) (value2 ^ (value2 >>> 32));
        } else if (!(this.value instanceof Number)) {
            return this.value.hashCode();
        } else {
            // So Float 5.0f and Double 5.0 share a hash.
            value2 = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value2 ^ (value2 >>> 32));
        }
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive) obj;
        if (this.value == null) {
            if (other.value != null) {
                z = false;
            }
            return z;
        } else if (!isIntegral(this) || !isIntegral(other)) {
            if (!(this.value instanceof Number) || !(other.value instanceof Number)) {
                return this.value.equals(other.value);
            }
            double a = getAsNumber().doubleValue();
            double b = other.getAsNumber().doubleValue();
            if (a != b) {
                // NaN is unequal to itself as a double, so two NaN values are special-cased to
                // count as equal.
                if (!(Double.isNaN(a) && Double.isNaN(b))) {
                    return false;
                }
            }
            return true;
        } else if (getAsNumber().longValue() == other.getAsNumber().longValue()) {
            return true;
        }
        return false;
    }

    /**
     * BigInteger and the fixed-width integer box types count as integral; Float, Double and any
     * other Number type do not.
     */
    private static boolean isIntegral(JsonPrimitive primitive) {
        if (!(primitive.value instanceof Number)) {
            return false;
        }
        Number number = (Number) primitive.value;
        if ((number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return true;
        }
        return false;
    }
}
