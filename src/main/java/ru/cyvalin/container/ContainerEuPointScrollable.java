package ru.cyvalin.container;

public class ContainerEuPointScrollable {
}
