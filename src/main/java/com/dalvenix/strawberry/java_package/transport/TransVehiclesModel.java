/*
 * One selectable vehicle option: a numeric type ID, its display name and a selection flag. The
 * activity matches the ID against the saved record, and treats the name "self" in any letter case
 * as the self-driven case.
 */
package com.dalvenix.strawberry.java_package.transport;

public class TransVehiclesModel {

    private int VehicleTypeID;
    private String VehicleType;
    private boolean isSelected;

    public int getVehicleTypeID() {
        return VehicleTypeID;
    }

    public void setVehicleTypeID(int vehicleTypeID) {
        VehicleTypeID = vehicleTypeID;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
