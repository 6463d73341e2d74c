// Stand-in for Permiso's Grant (permission helper).
package app.permission;

public enum PermissionGrant { GRANTED, DENIED, PERMANENTLY_DENIED }
