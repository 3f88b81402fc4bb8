// Stand-in for butterknife.OnClick: marks a method as click handler of the given view ids (the
// generated binding classes install the listeners).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface OnClick {
  int[] value() default { -1 };
}
