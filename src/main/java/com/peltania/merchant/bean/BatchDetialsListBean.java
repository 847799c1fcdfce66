/*
 * Carries a batch detail response: a numeric code and its text, wrapped around a data object that
 * holds a total count and a list of item rows. Each row gives a commodity name, model and unit,
 * its own id, a material id, and an original and a final quantity. Values are stored and returned
 * as set, with no computation.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 批次详情
 */

public class BatchDetialsListBean implements Serializable{

    private int code;
    private String codeText;
    /**
     * data stays null until setData is called, so callers check it before reading the rows.
     */
    private BatchDetailsData data;

    public int getCode( ) {
        return code;
    }

    public void setCode( int code ) {
        this.code = code;
    }

    public String getCodeText( ) {
        return codeText;
    }

    public void setCodeText( String codeText ) {
        this.codeText = codeText;
    }

    public BatchDetailsData getData( ) {
        return data;
    }

    public void setData( BatchDetailsData data ) {
        this.data = data;
    }

    public static class BatchDetailsData implements Serializable {
        /**
         * total is stored separately and is not derived from rows.size(). A total of 40 held
         * alongside 10 rows is kept exactly as set.
         */
        private int total;
        private List<BatchDetailItem> rows;

        public int getTotal( ) {
            return total;
        }

        public void setTotal( int total ) {
            this.total = total;
        }

        public List<BatchDetailItem> getRows( ) {
            return rows;
        }

        public void setRows( List<BatchDetailItem> rows ) {
            this.rows = rows;
        }

        public static class BatchDetailItem implements Serializable {
            private String commodityName;
            /**
             * finalQuantity is a boxed Integer that is null when unset, whereas originalQuantity
             * is an int that reads 0. Unboxing a null finalQuantity throws NullPointerException.
             */
            private Integer finalQuantity;
            private int id;
            private String model;
            private int originalQuantity;
            private String unit;
            /**
             * materialId is separate from the row's own id, and both ints read 0 when unset.
             */
            private int materialId;

            public String getCommodityName( ) {
                return commodityName;
            }

            public void setCommodityName( String commodityName ) {
                this.commodityName = commodityName;
            }

            public Integer getFinalQuantity( ) {
                return finalQuantity;
            }

            public void setFinalQuantity( Integer finalQuantity ) {
                this.finalQuantity = finalQuantity;
            }

            public int getId( ) {
                return id;
            }

            public void setId( int id ) {
                this.id = id;
            }

            public int getMaterialId( ) {
                return materialId;
            }

            public void setMaterialId( int materialId ) {
                this.materialId = materialId;
            }

            public String getModel( ) {
                return model;
            }

            public void setModel( String model ) {
                this.model = model;
            }

            public int getOriginalQuantity( ) {
                return originalQuantity;
            }

            public void setOriginalQuantity( int originalQuantity ) {
                this.originalQuantity = originalQuantity;
            }

            public String getUnit( ) {
                return unit;
            }

            public void setUnit( String unit ) {
                this.unit = unit;
            }

        }
    }
}
