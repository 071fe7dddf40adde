// Stand-in for PermissionGen's kr.co.namee.permissiongen.PermissionSuccess (PermissionGen is not
// served): marks the method to run when all permissions of a request code are granted.
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionSuccess {
    int requestCode();
}
