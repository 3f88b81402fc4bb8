// Stand-in for butterknife.BindView: marks a field bound to the view with the given id (the generated
// binding classes do the actual lookup).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target(ElementType.FIELD)
public @interface BindView {
  int value();
}
