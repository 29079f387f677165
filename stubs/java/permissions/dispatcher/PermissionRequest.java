package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher's PermissionRequest (its runtime is not served by any
 * registry here): what a rationale dialog answers with, to go on asking for the permission
 * (proceed) or give up (cancel). The app's permission helpers implement it.
 */
public interface PermissionRequest {

    void proceed();

    void cancel();
}
