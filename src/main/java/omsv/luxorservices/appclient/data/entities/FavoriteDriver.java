package omsv.luxorservices.appclient.data.entities;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.FavoriteDriverDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class FavoriteDriver {

    @Id
    private Long favoriteDriverId;
    private long clientId;
    private long driverId;
    private String completeName;
    private String firstName;
    private String lastName;
    private String phone;
    private String areaCode;
    private Integer countryId;
    private Long imageId;
    private String imageUrl;
    private String imageThumbUrl;
    private Short state;
    private String vehiclePlate;
    private String internal;
    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 369201410)
    private transient FavoriteDriverDao myDao;

    @Generated(hash = 424399987)
    public FavoriteDriver(Long favoriteDriverId, long clientId, long driverId,
            String completeName, String firstName, String lastName,
            String phone, String areaCode, Integer countryId,
            Long imageId, String imageUrl, String imageThumbUrl, Short state,
            String vehiclePlate, String internal) {
        this.favoriteDriverId = favoriteDriverId;
        this.clientId = clientId;
        this.driverId = driverId;
        this.completeName = completeName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.areaCode = areaCode;
        this.countryId = countryId;
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.imageThumbUrl = imageThumbUrl;
        this.state = state;
        this.vehiclePlate = vehiclePlate;
        this.internal = internal;
    }

    @Generated(hash = 1582844295)
    public FavoriteDriver() {
    }

    public FavoriteDriver(Long favoriteDriverId) {
        this.favoriteDriverId = favoriteDriverId;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 388439607)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFavoriteDriverDao() : null;
    }

    public Long getFavoriteDriverId() {
        return this.favoriteDriverId;
    }

    public void setFavoriteDriverId(Long favoriteDriverId) {
        this.favoriteDriverId = favoriteDriverId;
    }

    public long getClientId() {
        return this.clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public long getDriverId() {
        return this.driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public String getCompleteName() {
        return this.completeName;
    }

    public void setCompleteName(String completeName) {
        this.completeName = completeName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Integer getCountryId() {
        return this.countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Long getImageId() {
        return this.imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageThumbUrl() {
        return this.imageThumbUrl;
    }

    public void setImageThumbUrl(String imageThumbUrl) {
        this.imageThumbUrl = imageThumbUrl;
    }

    public Short getState() {
        return this.state;
    }

    public void setState(Short state) {
        this.state = state;
    }

    public String getVehiclePlate() {
        return this.vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public String getInternal() {
        return this.internal;
    }

    public void setInternal(String internal) {
        this.internal = internal;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
