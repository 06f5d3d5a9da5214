// Stand-in for the pull-to-refresh library (in.srain cube-views): `j` is the obfuscated build's name of the frame
// type, implemented by PtrFrameLayout.
package in.srain.cube.views.ptr;

public interface j {
}
