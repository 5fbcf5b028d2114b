package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Stand-in for DBFlow's BaseModel: a model that saves and deletes itself through its table's adapter.
 */
public class BaseModel {

    public void save() {
        adapter().save(this);
    }

    public void delete() {
        adapter().delete(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
